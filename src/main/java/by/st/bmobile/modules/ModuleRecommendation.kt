/*
 * Shows a list of banners in a RecyclerView inside a collapsible pager area, with an error text
 * and a progress view bound through ButterKnife. Loading starts when an AccountsState event
 * arrives while reloadOnAccount is set. loadBanners clears that flag, and showErrorView sets it
 * again so the next accounts event retries. A successful response is kept in banners so a later
 * onAttach can redraw it without a new request. When more than one banner is valid, a main-thread
 * handler chain scrolls through them every 25 seconds until detach, and the more and hide labels
 * toggle pagerExpanded, which onAttach reads to restore the expanded state.
 */
package by.st.bmobile.modules

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.Banner
import app.core.BannerHolder
import app.core.BannerLoader
import app.core.BaseModule
import app.core.AccountsState
import app.core.DocumentActionEvent
import app.core.ItemAdapter
import app.core.ModuleUpdatedEvent
import app.core.NetworkCallback
import app.core.RuntimeMethodAnnotation as Subscribe
import butterknife.BindView
import butterknife.OnClick
import by.st.bmobile.BMobileApp
import by.st.bmobile.adapters.BannerItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R

class ModuleRecommendation(context: Context, name: String) : BaseModule(context, R.layout.item_module_recomendations, name) {

    /**
     * Last list received in onSuccess or setBanners, stored unfiltered; onAttach redraws from it
     * when no error is recorded.
     */
    private var banners: List<Banner>? = null
    /**
     * Bound to the main looper, so the scroll runnables touch the RecyclerView on the UI thread;
     * onDetach and each reschedule clear all of its pending messages.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * When true, the next AccountsState event triggers loadBanners; it is set on first attach and
     * after an error, and cleared when a load starts.
     */
    var reloadOnAccount: Boolean=true
    /**
     * Remembers whether the pager area is shown; onAttach uses it to set the pager and both
     * labels, and showBanners only takes its error branch while it is true.
     */
    var pagerExpanded: Boolean=true
    @JvmField
    @BindView(R.id.imrr_container)
    var container: LinearLayout? = null
    @JvmField
    @BindView(R.id.imrr_pager)
    var recycler: RecyclerView? = null
    @JvmField
    @BindView(R.id.imrr_error_text)
    var tvError: TextView? = null
    @JvmField
    @BindView(R.id.imrr_progress)
    var progress: View? = null



    companion object{
        /**
         * Lives in the companion object, so it is one flag shared by every instance and reflects
         * whichever module called setLoading last.
         */
        var isLoading = false
    }
    

    @JvmField
    @BindView(R.id.imrr_pager_container)
    var pager_container: FrameLayout? = null




    override fun getModuleType(): Int {
        return ModuleType.RECOMMENDATION.ordinal
    }

    override fun onAttach(context: Context, view: View) {
        pager_container?.isVisible = pagerExpanded
        (view.findViewById<TextView>(R.id.imrr_more))?.isVisible= !pagerExpanded
        (view.findViewById<TextView>(R.id.imrr_more_hide))?.isVisible= pagerExpanded

        // The first attach, or the first after a detach, registers for events and shows the
        // progress until an accounts event starts the load.
        if(!isSubscribed) {
            isSubscribed = true
            BMobileApp.instance.sessionCache.register(this)
            setLoading(true)//first launch
            reloadOnAccount=true
        }
        // A recorded error keeps the container collapsed to zero height; otherwise the cached
        // banners, possibly null, are redrawn.
        if(isError){
            container?.layoutParams?.height = 0
            reloadOnAccount=true
        }
        else {
            showBanners(banners)
        }
    }

    override fun onBindView(context: Context, view: View) {
        super.onBindView(context, view)
        if(isError)showErrorView()
    }

    override fun onDetach() {
        autoScrollHandler.removeCallbacksAndMessages(null)
        if(isSubscribed) {
            isSubscribed = false
            BMobileApp.instance.sessionCache.unregister(this)
        }
    }

    /**
     * Wraps to the start: with 3 banners, cur 2 gives 3, which exceeds the last index 2, so 0 is
     * returned.
     */
    private fun nextPosition(cur: Int, banners:ArrayList<Banner>): Int{
        return (cur + 1).let {
            if (it > banners.size - 1) 0 else it
        }
    }

    /**
     * Returns a new list holding only banners with a non-null image; null or empty input yields an
     * empty list.
     */
    private fun filterValid(banners: List<Banner>?): ArrayList<Banner> {
        val res: ArrayList<Banner> = ArrayList()
        if(banners == null || banners.isEmpty())return res
        for (item in banners) {
            if (item.image != null) {
                res.add(item)
            }
        }
        return res
    }

    /**
     * The labels are looked up in the whole activity hierarchy through moduleContext; if that
     * context is not an AppCompatActivity, only the pager visibility and the flag change.
     */
    @OnClick(R.id.imrr_more)
    fun moreClick() {
        pager_container?.isVisible = true
        (moduleContext as? AppCompatActivity)?.findViewById<TextView>(R.id.imrr_more)?.isVisible= false
        (moduleContext as? AppCompatActivity)?.findViewById<TextView>(R.id.imrr_more_hide)?.isVisible= true
        pagerExpanded=true
    }

    @OnClick(R.id.imrr_more_hide)
    fun hideClick() {
        pager_container?.isVisible = false
        pagerExpanded=false
        (moduleContext as? AppCompatActivity)?.findViewById<TextView>(R.id.imrr_more)?.isVisible= true
        (moduleContext as? AppCompatActivity)?.findViewById<TextView>(R.id.imrr_more_hide)?.isVisible= false
    }








    /**
     * Reloads only while reloadOnAccount is set, so account updates after a successful load are
     * ignored until an error sets the flag again.
     */
    @Subscribe
    fun onAccountReceived(e: AccountsState) {
        if(reloadOnAccount) loadBanners()
    }
    

    private fun loadBanners(){
        setLoading(true)
        // Uses a non-null assertion, so the error text must already be bound when an accounts
        // event arrives.
        tvError!!.visibility = View.GONE
        reloadOnAccount=false
        isError = false

        BannerLoader.load(moduleContext, 1, 1, object : NetworkCallback<BannerHolder> {

            override fun onError(error: MBNetworkException) {
                setLoading(false)
                showErrorView()
            }

            override fun onSuccess(bannerListBean: BannerHolder) {
                setLoading(false)
                setBanners(bannerListBean.banners)
                showBanners(bannerListBean.banners)
            }
        })
    }

    fun setBanners(banners: List<Banner>?){
        this.banners = banners
    }

    /**
     * Scrolls to position every 25 s and reschedules itself with the next position. Any earlier
     * chain is cancelled first; the chain otherwise stops once recycler is null or on detach.
     */
    private fun scheduleAutoScroll(banners:ArrayList<Banner>, position:Int){
        autoScrollHandler.removeCallbacksAndMessages(null)
        if(recycler == null || moduleContext == null)return
        val ms = 25000L
        autoScrollHandler.postDelayed(object : Runnable {
            override fun run() {
                recycler?.let {
                    it.smoothScrollToPosition(position)
                    scheduleAutoScroll(banners, nextPosition(position, banners))
                }
            }
        }, ms)
    }

    private fun showBanners(banners: List<Banner>?){
        // This path needs a bound recycler, a context, a non-null list and an expanded pager; here
        // a list with no valid banner turns into the error view.
        if(recycler != null && moduleContext != null && banners != null && pagerExpanded) {
            val f = filterValid(banners)
            if (f.size > 0) {
                recycler?.adapter = ItemAdapter(moduleContext, BannerItem.fromBanners(f))
                // Starting at position 0, three banners are visited at 25 s (0), 50 s (1), 75 s
                // (2) and 100 s (0 again); a single banner never schedules a scroll.
                if(f.size>1)scheduleAutoScroll(f, 0)
                // WRAP_CONTENT undoes the zero height that showErrorView and onAttach set on
                // errors.
                container?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                recycler?.visibility = View.VISIBLE
                isError = false
            } else showErrorView()
            return
        }
        // Fallback when any condition above fails, for example a collapsed pager: valid banners
        // are still bound, but an empty result leaves the current view unchanged instead of
        // showing the error.
        val f = filterValid(banners)
        if (f.size > 0) {
            recycler?.adapter = ItemAdapter(moduleContext, BannerItem.fromBanners(f))
            if(f.size>1)scheduleAutoScroll(f, 0)
            container?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            recycler?.visibility = View.VISIBLE
            isError = false
        }
    }

    /**
     * Collapses the container to zero height, shows only the error text and sets reloadOnAccount
     * so the next AccountsState event retries the load.
     */
    private fun showErrorView(){
        container?.layoutParams?.height = 0
        recycler?.visibility = View.GONE
        tvError?.visibility = View.VISIBLE
        isError = true
        reloadOnAccount=true
    }

    fun setLoading(loading: Boolean){
        isLoading = loading
        progress?.visibility = if(loading) View.VISIBLE else View.GONE
        // While an error is shown the recycler stays hidden; otherwise it is hidden only during
        // loading. recycler must be bound because it is asserted non-null.
        if(!isError) recycler!!.visibility = if(loading) View.GONE else View.VISIBLE
    }





    @Subscribe
    fun onDocumentActionResultEvent(actionResultEvent: DocumentActionEvent) {
    }

    @Subscribe
    fun onModuleUpdated(e: ModuleUpdatedEvent) {
    }
}
