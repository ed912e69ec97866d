/*
 * Keeps int copies of R.id values under the names that views and screens use, so they pass ViewIds
 * fields to findViewById or compare them with a view's id. Each field is set once when the class
 * is first used and never changes. A lookup finds a view only if the layout gives it exactly that
 * id; otherwise findViewById returns null.
 */
package app.core;

import by.st.vtb.business.R;

/**
 * View ids that views and screens look up through this class; each is the R.id of the same name
 * (res/values/ids.xml declares them, layouts place them), except the payer block's account and
 * bank fields, which are the snake-case ids that the recall screen also looks up.
 */
public final class ViewIds {

    /**
     * Renaming an id in the resources means changing the R.id on the right; the field name on the
     * left can stay, since callers see only the field.
     */
    public static final int adfd_val = R.id.adfd_val;
    public static final int arnToolbar = R.id.arnToolbar;
    public static final int arnToolbarText = R.id.arnToolbarText;
    /**
     * bottom_layout and bottomContainer are two separate ids: a lookup by one does not find a view
     * that carries only the other.
     */
    public static final int bottom_layout = R.id.bottom_layout;
    public static final int bottomContainer = R.id.bottomContainer;
    /**
     * The CNE_ and SUBMIT fields keep the upper-case names of their resource ids.
     */
    public static final int CNE_ACCOUNT = R.id.CNE_ACCOUNT;
    public static final int CNE_AMOUNT = R.id.CNE_AMOUNT;
    public static final int CNE_FIO = R.id.CNE_FIO;
    public static final int confirmList = R.id.confirmList;
    public static final int contractCheckBox = R.id.contractCheckBox;
    public static final int conversionActionButton = R.id.conversionActionButton;
    public static final int conversionDetailsList = R.id.conversionDetailsList;
    public static final int conversionProgress = R.id.conversionProgress;
    /**
     * Deposit_BYR and Deposit_BYR_Border are distinct ids, so each of the two views must carry its
     * own.
     */
    public static final int Deposit_BYR = R.id.Deposit_BYR;
    public static final int Deposit_BYR_Border = R.id.Deposit_BYR_Border;
    public static final int deposit_confirm_btn = R.id.deposit_confirm_btn;
    public static final int Deposit_FOR = R.id.Deposit_FOR;
    /**
     * emptyMessageView and emptyText are distinct ids; a layout that has only one of them answers
     * null to a lookup by the other.
     */
    public static final int emptyMessageView = R.id.emptyMessageView;
    public static final int emptyText = R.id.emptyText;
    public static final int endDateText = R.id.endDateText;
    public static final int errorCorpAccInf = R.id.errorCorpAccInf;
    /**
     * header and headerView are likewise two ids and do not stand for each other.
     */
    public static final int header = R.id.header;
    public static final int headerView = R.id.headerView;
    public static final int moneyCheckBox = R.id.moneyCheckBox;
    public static final int pay_doc_type = R.id.pay_doc_type;
    public static final int payment_order = R.id.payment_order;
    public static final int payment_order_amount = R.id.payment_order_amount;
    public static final int payment_order_currency = R.id.payment_order_currency;
    public static final int payment_order_date = R.id.payment_order_date;
    public static final int payment_order_number = R.id.payment_order_number;
    public static final int periodText = R.id.periodText;
    public static final int pod_filter_end_date = R.id.pod_filter_end_date;
    public static final int pod_filter_period = R.id.pod_filter_period;
    public static final int pod_filter_start_date = R.id.pod_filter_start_date;
    public static final int progress = R.id.progress;
    /**
     * The qf_ ids differ from progress, recycler and emptyText, so a view carrying qf_progress is
     * not found by progress, and the other way round.
     */
    public static final int qf_error_text = R.id.qf_error_text;
    public static final int qf_list = R.id.qf_list;
    public static final int qf_progress = R.id.qf_progress;
    public static final int qf_swipe_refresh = R.id.qf_swipe_refresh;
    /**
     * recycler and recyclerListView are distinct ids as well.
     */
    public static final int recycler = R.id.recycler;
    public static final int recyclerListView = R.id.recyclerListView;
    public static final int startDateText = R.id.startDateText;
    public static final int SUBMIT = R.id.SUBMIT;
    public static final int textCorpAccInf = R.id.textCorpAccInf;
    public static final int titleCorpAccInf = R.id.titleCorpAccInf;
    public static final int toolbar = R.id.toolbar;
    /**
     * The vmba_, vmbcontrag_ and vmbcorresp_ groups each have their own account, bank code and
     * bank name ids, so one layout can hold all three groups without clashing ids.
     */
    public static final int vmba_account = R.id.vmba_account;
    public static final int vmba_bank_code = R.id.vmba_bank_code;
    public static final int vmba_bank_name = R.id.vmba_bank_name;
    public static final int vmbcontrag_account = R.id.vmbcontrag_account;
    public static final int vmbcontrag_bank_code = R.id.vmbcontrag_bank_code;
    public static final int vmbcontrag_bank_name = R.id.vmbcontrag_bank_name;
    public static final int vmbcontrag_name = R.id.vmbcontrag_name;
    public static final int vmbcontrag_unp = R.id.vmbcontrag_unp;
    public static final int vmbcorresp_account = R.id.vmbcorresp_account;
    public static final int vmbcorresp_bank_code = R.id.vmbcorresp_bank_code;
    public static final int vmbcorresp_bank_name = R.id.vmbcorresp_bank_name;
    public static final int vmbcorresp_name = R.id.vmbcorresp_name;
    public static final int vmbcorresp_unp = R.id.vmbcorresp_unp;
    public static final int vmbctv_title = R.id.vmbctv_title;
    public static final int vmbctv_value = R.id.vmbctv_value;
    /**
     * Field name and id differ here: vmbpayerAccount reads R.id.vmbpayer_account, so code that
     * names R.id directly must use the snake-case name.
     */
    public static final int vmbpayerAccount = R.id.vmbpayer_account;
    public static final int vmbpayerAccountEdit = R.id.vmbpayer_account_edit;
    public static final int vmbpayerBank = R.id.vmbpayer_bank;
    /**
     * Unlike the three fields above, vmbpayerBankName and vmbpayerName use camel-case ids, so
     * field and R.id names match.
     */
    public static final int vmbpayerBankName = R.id.vmbpayerBankName;
    public static final int vmbpayerName = R.id.vmbpayerName;
    public static final int vphtv_text = R.id.vphtv_text;
}
