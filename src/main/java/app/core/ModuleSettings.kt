/*
 * Decides which dashboard modules a user sees and in what order, and builds the module objects for
 * them. getUserModules reads the user's stored list, drops DOCUMENTS and RATES, and passes the
 * rest to saveModules. When a merge is requested and none has completed yet, saveModules puts the
 * default modules in front, stores the merged list on the user, and saves the default order to
 * preferences. buildModules then turns settings into BaseModule instances, reusing old modules of
 * the same type and creating the rest through createModule. State shared between calls is the
 * modulesSynced flag and the setting beans.
 */
package app.core

import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.ModuleSettingBean
import by.st.bmobile.modules.ModuleAccounts
import by.st.bmobile.modules.ModuleCorpCard
import by.st.bmobile.modules.ModuleDeposits
import by.st.bmobile.modules.ModuleDocuments
import by.st.bmobile.modules.ModuleLastOperations
import by.st.bmobile.modules.ModuleRates
import by.st.bmobile.modules.ModuleRecommendation
import by.st.bmobile.modules.ModuleStatistics
import by.st.bmobile.modules.ModuleType
import java.io.Serializable

object ModuleSettings {

    // the same setting instances are shared by all the default lists below
    private val statisticsSetting = ModuleSettingBean(ModuleType.STATISTICS, false)
    private val accountsSetting = ModuleSettingBean(ModuleType.MY_ACCOUNTS, false)
    private val lastOperationsSetting = ModuleSettingBean(ModuleType.LAST_OPERATIONS, false)
    private val recommendationSetting = ModuleSettingBean(ModuleType.RECOMMENDATION, true)
    private val depositsSetting = ModuleSettingBean(ModuleType.DEPOSITS, true)
    private val corpCardSetting = ModuleSettingBean(ModuleType.MY_CORP_CARD, true)

    /**
     * The full default order. missingModules checks against it, and saveModules serializes it into
     * preferences.
     */
    private val defaultModulesOrder = arrayOf(
            statisticsSetting,
            recommendationSetting,
            accountsSetting,
            depositsSetting,
            lastOperationsSetting,
            corpCardSetting
    )

    private val alternativeModulesOrder = arrayOf(
            statisticsSetting,
            recommendationSetting,
            accountsSetting,
            depositsSetting,
            corpCardSetting,
            lastOperationsSetting
    )

    /**
     * getUserModules drops these types even when they are present in the user's stored list.
     */
    private val excludedModuleTypes = arrayListOf(
            ModuleType.DOCUMENTS,
            ModuleType.RATES
                                                  )

    /**
     * saveModules puts the incoming modules after these, each module once, to build the merged
     * result.
     */
    private val defaultModules = arrayListOf(
            statisticsSetting,
            recommendationSetting,
            accountsSetting,
            depositsSetting,
            corpCardSetting
                                            )

    /**
     * Set once saveModules has stored both the merged list and the default order. From then on,
     * saveModules returns its input unchanged for the rest of this object's life.
     */
    private var modulesSynced = false

    @JvmStatic
    fun missingModules(usersModules: List<ModuleSettingBean>): Array<ModuleSettingBean> {
        // The result keeps defaultModulesOrder's order, with presence judged by ModuleSettingBean
        // equality. For example, a user who lacks only deposits and corp card gets [deposits,
        // corpCard].
        val missingModules = ArrayList<ModuleSettingBean>(defaultModulesOrder.size)
        for (defModuleSetting in defaultModulesOrder) {
            if (!usersModules.contains(defModuleSetting)) {
                missingModules.add(defModuleSetting)
            }
        }
        return missingModules.toTypedArray()
    }

    fun saveModules(modules: Array<ModuleSettingBean>, needMerge: Boolean): Array<ModuleSettingBean> {
        try {
            val app = BMobileApp.instance
            val user = app.requireUser()
            val modulesString = PushPreferences.parseModules(app, user?.getModules())
            // Anything that does not deserialize to an array, including a missing value, counts as
            // an empty stored list.
            val modulesFromDB = AssetReader.deserialize(modulesString) as? Array<ModuleSettingBean> ?: emptyArray()

            // Without a merge request, or after a completed sync, the input passes through
            // untouched, even though the stored list was still read.
            if (!needMerge || modulesSynced) {
                return modules
            }

            val existingModules = modulesFromDB.asList()

            // If the stored list already contains all five defaultModules, nothing is merged or
            // written.
            if (existingModules.containsAll(defaultModules)) {
                return modules
            }

            // distinct keeps first occurrences, so the defaults lead. For example, defaults [stat,
            // rec, acc, dep, corp] plus incoming [acc, lastOps] becomes [stat, rec, acc, dep,
            // corp, lastOps].
            val newModules = (defaultModules + modules).distinct().toTypedArray()
            if (user != null) {
                try {
                    user.setModules(AssetReader.serialize(newModules as Serializable))
                    user.update()
                } catch (e: Throwable) {
                    // A failed user update still returns the merged list. modulesSynced stays
                    // false, so the next merge call tries again.
                    return newModules
                }
            }
            try {
                // What is saved here is defaultModulesOrder, including last operations, not the
                // merged list.
                val modulesReorderedToDefaultJson = AssetReader.serialize(defaultModulesOrder as Serializable)
                PushPreferences.saveDefaultModules(app, modulesReorderedToDefaultJson)
                modulesSynced = true
                return newModules
            } catch (e: Throwable) {
                return newModules
            }
        } catch (e: Throwable) {
            // Any failure while reading the app, the user or the stored modules falls back to
            // returning the input array.
            return modules
        }
    }

    @JvmStatic
    fun getUserModules(customSettings: Boolean = false): Array<ModuleSettingBean> {
        val app = BMobileApp.instance

        val user = app.requireUser() ?: return emptyArray()
        val modulesFromDB = AssetReader.deserialize(user.getModules()) as? Array<ModuleSettingBean> ?: emptyArray()

        val settings = ArrayList<ModuleSettingBean>()

        for (module in modulesFromDB) {
            if (!excludedModuleTypes.contains(module?.type)) {
                settings.add(module)
            }
        }

        val result = settings.toTypedArray()

        val actualModulesOrder = saveModules(result, customSettings)

        return actualModulesOrder
    }

    @JvmStatic
    fun getDefaultModules() = getUserModules()

    @JvmStatic
    fun findModuleByType(list: List<BaseModule>, type: Int): BaseModule? {
        var result: BaseModule? = null

        for (module in list) {
            if (module.getModuleType() == type) {
                result = module
                break
            }
        }

        return result
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun buildModules(alfaActivity: BaseActivity,
                     oldModules: List<BaseModule>?,
                     modulesSettingArray: Array<ModuleSettingBean>): MutableList<BaseModule> {
        // The result follows modulesSettingArray's order. An old module of the same type is
        // reused; otherwise a new one is created.
        val result = ArrayList<BaseModule>(modulesSettingArray.size)

        if (oldModules == null) { // We don't have old modules
            for (setting in modulesSettingArray) {
                val module = createModule(alfaActivity, setting)
                result.add(module)
            }
        } else {
            for (setting in modulesSettingArray) {
                val module = findModuleByType(oldModules, setting.type.ordinal)
                if (module == null) {
                    val newModule = createModule(alfaActivity, setting)
                    result.add(newModule)
                } else {
                    result.add(module)
                }
            }
        }
        oldModules?.forEach {
            result.contains(it)
        }
        return result
    }

    /**
     * The display name comes from the type's moduleNameId string resource. Any type not listed
     * falls back to a ModuleAccounts instance.
     */
    fun createModule(activity: BaseActivity, settingBean: ModuleSettingBean): BaseModule {
        val app = BMobileApp.instance
        val moduleName = app.getString(settingBean.type.moduleNameId)
        return when (settingBean.type) {
            ModuleType.STATISTICS -> ModuleStatistics(activity, moduleName)
            ModuleType.MY_ACCOUNTS -> ModuleAccounts(activity, moduleName)
            ModuleType.LAST_OPERATIONS -> ModuleLastOperations(activity, moduleName)
            ModuleType.DOCUMENTS -> ModuleDocuments(activity, moduleName)
            ModuleType.RATES -> ModuleRates(activity, moduleName)
            ModuleType.RECOMMENDATION -> ModuleRecommendation(activity, moduleName)
            ModuleType.DEPOSITS -> ModuleDeposits(activity, moduleName)
            ModuleType.MY_CORP_CARD -> ModuleCorpCard(activity, moduleName)
            else                      -> ModuleAccounts(activity, moduleName)
        }
    }
}
