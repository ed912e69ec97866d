/*
 * Application subclass that keeps process-wide state: the logged-in user, a lazily loaded user
 * list, a DAO session over an encrypted database, caches, and the chosen server. onCreate stores
 * the static instance first, then opens the database, picks the server and starts Koin. The logout
 * and restart paths close the remote session while a token still exists, clear the local session,
 * and start the enter-bank screen. restartAppSafely moves restartWithIntent onto the main looper,
 * because that method is marked @UiThread.
 */
package by.st.bmobile

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.annotation.UiThread
import androidx.multidex.MultiDexApplication
import quavavel.DaoMaster
import quavavel.DaoSession
import quavavel.MBUser
import quavavel.MBUserList
import by.st.bmobile.activities.EnterBankActivity
import by.st.bmobile.di.modules.applicationModules
import by.st.bmobile.enumes.servers.Server
import by.st.bmobile.network.managers.accounts.AccountManager
import by.st.bmobile.utils.ipfy.Ipfy
import by.st.vtb.business.R
import app.core.AcodeApi
import app.core.AuthorizedRequest
import app.core.BaseHttpRequest
import app.core.Cache
import app.core.Callback3
import app.core.DatabaseKeys
import app.core.DocumentLists
import app.core.HttpRequestBase
import app.core.LogoutQueue
import app.core.MemoryCache
import app.core.MessageDialog
import app.core.Navigator
import app.core.SchemaMigration
import app.core.ServerPreferences
import app.core.UserListRepository
import net.sqlcipher.database.SQLiteException
import org.greenrobot.greendao.database.Database
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class BMobileApp : MultiDexApplication() {

    /**
     * Null means nobody is logged in; clearSession sets it to null, and requireUser restarts to
     * the enter-bank screen when it finds null.
     */
    var user: MBUser? = null
    var userList: MBUserList? = null
        /**
         * Synchronized lazy load: once non-null the value stays cached, while a null result from
         * the repository is retried on the next read.
         */
        @Synchronized get() {
            if (field == null) {
                field = UserListRepository.getOrCreateUser(this)
            }
            return field
        }
    /**
     * Set by openDatabase and left null if opening fails on both attempts.
     */
    var daoSession: DaoSession? = null
    var appCache: Cache? = null
    var navigator: Navigator? = null
    private var analytics: DocumentLists? = null
    var isLoggedOut = false

    val logoutQueue = LogoutQueue()
    var server: Server? = null
    /**
     * Limits the delete-and-reopen in openDatabase to one attempt per process.
     */
    private var databaseRetried = false
    /**
     * Kept so showSessionEndDialog does not stack a second dialog while one is still showing.
     */
    private var sessionDialog: MessageDialog? = null

    val dependencies: HttpRequestBase = AuthorizedRequest()
    /**
     * clearSession replaces this with a new MemoryCache, so a reference taken earlier still points
     * at the old cache.
     */
    var sessionCache: Cache = MemoryCache()

    /**
     * Derived from user on every read, so it becomes null as soon as clearSession runs.
     */
    val userSessionToken: String?
        get() = if (user != null) user!!.userSession else null

    /** The logged-in user under the names the screens use for it. */
    var currentUser: MBUser?
        get() = user
        set(value) {
            user = value
        }

    fun getRequestUser(): MBUser? = user

    /** The session bus under the names the screens use for it. */
    fun getEventBus(): Cache = sessionCache

    fun getBus(): Cache = sessionCache

    @UiThread
    fun restartWithIntent(context: Context, intent: Intent) {
        if (!TextUtils.isEmpty(instance.userSessionToken)) {
            AcodeApi.closeSession(this)
        }
        // The remote session must be closed first, because clearSession nulls user and with it the
        // token that the check above needs.
        clearSession()
        resetLogoutState()
        context.startActivity(intent)
    }

    /**
     * Callable from any thread: the logout state is reset on the caller's thread, and the restart
     * runs directly on the main thread or is posted to it.
     */
    fun restartAppSafely(context: Context, intent: Intent) {
        resetLogoutState()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            restartWithIntent(context, intent)
        } else {
            Handler(Looper.getMainLooper()).post {
                restartWithIntent(context, intent)
            }
        }
    }

    /**
     * If no user is present, this schedules a restart to the enter-bank screen but still returns
     * null, so callers must handle null.
     */
    @Synchronized
    fun requireUser(): MBUser? {
        if (user == null) {
            val intent = EnterBankActivity.createNewTaskIntent(this)
            restartAppSafely(this, intent)
        }
        return user
    }

    fun resetLogoutState() {
        isLoggedOut = false
        logoutQueue.clear()
    }

    /**
     * With clearSavedPassword, the first user list's attempt counter and lock type go back to 0,
     * and every user is marked as having no saved password before the redirect.
     */
    fun logoutAndReset(context: Context, clearSavedPassword: Boolean) {
        if (clearSavedPassword) {
            val userList = UserListRepository.getFirstUser(this@BMobileApp)
            if (userList != null) {
                userList.setAttemptLoginCounter(0)
                userList.setLoginLockType(0)
                userList.update()
                for (user in userList.getMbUsers()) {
                    user.setIsPasswordSaved(false)
                    user.update()
                }
            }
        }

        val currentApp = instance
        // If there is no user, this also schedules a restart, and userLogin is then null.
        val savedUser = currentApp.requireUser()
        val userLogin = savedUser?.login
        if (!TextUtils.isEmpty(currentApp.userSessionToken)) {
            AcodeApi.closeSession(this)
        }
        val intent = EnterBankActivity.createLoginIntent(context, true, userLogin)
        // NEW_TASK is needed because startActivity here runs on the application context rather
        // than on the given context.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Same redirect as the end of logoutAndReset, but stored users are left untouched and no user
     * is required.
     */
    fun redirectToLogin(context: Context, userLogin: String?) {
        val currentApp = instance
        if (!TextUtils.isEmpty(currentApp.userSessionToken)) {
            AcodeApi.closeSession(this)
        }
        val intent = EnterBankActivity.createLoginIntent(context, true, userLogin)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun openDatabase() {
        val helper = object : DaoMaster.DevOpenHelper(this@BMobileApp, DatabaseKeys.DATABASE_NAME, null) {
            override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
                // Migration runs only when upgrading to version 2 from version 1 or later: 1→2
                // migrates, while 0→2 or 2→3 does nothing here.
                if (BMobileApp.needsMigration(oldVersion) && newVersion == 2) {
                    SchemaMigration(1).migrate(db, oldVersion)
                }
            }
        }
        // A stored key is preferred; the default key is used only when none is stored.
        var key = DatabaseKeys.storedKey(this)
        if (key == null) {
            key = DatabaseKeys.defaultKey(this)
        }
        try {
            val db = helper.getEncryptedWritableDb(key)
            daoSession = DaoMaster(db).newSession()
        } catch (e: SQLiteException) {
            Log.w("BMobileApp", "net.sqlcipher.database.SQLiteException: $e")
            deleteDatabase(DatabaseKeys.DATABASE_NAME)
            // The database is recreated only once
            if (!databaseRetried) {
                databaseRetried = true
                Toast.makeText(applicationContext, applicationContext.getString(R.string.enter_login_database_error), Toast.LENGTH_LONG).show()
                openDatabase()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        navigator = Navigator()
        appCache = MemoryCache()

        Ipfy.init(this)
        // observeForever is not tied to any lifecycle, so the observer stays registered for the
        // life of the process.
        Ipfy.requireInstance().liveData.observeForever(LogcatObserver)

        // Reading the lateinit instance before this line throws, so it must be set before anything
        // that reads BMobileApp.instance.
        instance = this

        openDatabase()
        initServer()

        // Koin 2.1 times its work with the Kotlin 1.3 form of kotlin.time.TimeMark at the INFO and
        // DEBUG levels, which fails on the Kotlin 1.9 runtime, so it logs errors only
        startKoin {
            androidLogger(Level.ERROR) // or Level.INFO, Level.ERROR ...
            androidContext(this@BMobileApp)
            modules(applicationModules).printLogger(Level.ERROR)
        }
    }

    private fun initServer() {
        // maxValue is the last index of Server.values(); the range check only prints a message and
        // does not change the value passed below.
        val maxValue = Server.values().size - 1
        val defaultServer = 0
        if (defaultServer > maxValue) {
            println("Default server error by range, defaultServer = $defaultServer, maxValue = $maxValue")
        }
        server = ServerPreferences.getServer(this, defaultServer)
    }

    /**
     * Leaves isLoggedOut and logoutQueue as they are; restartWithIntent follows it with
     * resetLogoutState.
     */
    fun clearSession() {
        sessionCache = MemoryCache()
        user = null
        BaseHttpRequest.resetSharedClient()
        AccountManager.reset()
    }

    fun showSessionEndDialog(context: Context) {
        // Posted to the main looper so any thread may call it; the session close runs before the
        // duplicate check, on every call that has a token.
        Handler(Looper.getMainLooper()).post {
            if (!TextUtils.isEmpty(instance.userSessionToken)) {
                AcodeApi.closeSession(context)
            }
            // Returns only while the earlier dialog is still showing; a dismissed dialog is
            // replaced with a new one.
            if (sessionDialog != null && sessionDialog!!.isShowing)
                return@post
            sessionDialog = MessageDialog(context, context.getString(R.string.exit_message_session_end), object : Callback3 {

                override fun run() {
                    val user = requireUser()
                    val login = user?.login
                    val intent = EnterBankActivity.createLogoutIntent(context, true, login, true)
                    // Unlike the other login redirects, only CLEAR_TOP is set here, and the given
                    // context starts the activity.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    context.startActivity(intent)
                }
            }, context.getString(R.string.mdtp_ok), null, null, null)
            sessionDialog?.showIfActive()
        }
    }

    /**
     * Runnables accumulate until resetLogoutState clears the queue.
     */
    fun addLogoutCallback(logoutRunnable: Runnable) {
        logoutQueue.add(logoutRunnable)
    }

    /**
     * Created on the first call and reused afterwards.
     */
    fun getAnalytics(): DocumentLists? {
        if (analytics == null) {
            analytics = DocumentLists()
        }
        return analytics
    }

    companion object {

        @JvmStatic
        @get:JvmName("requireInstance")
        lateinit var instance: BMobileApp

        @JvmStatic
        fun getInstance(): BMobileApp = instance

        @JvmStatic
        fun getApp(): BMobileApp = instance

        /**
         * True for version 1 and above; for example, 0 gives false.
         */
        private fun needsMigration(oldVersion: Int): Boolean = oldVersion >= 1
    }

}
