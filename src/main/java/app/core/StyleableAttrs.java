package app.core;

import by.st.vtb.business.R;

/**
 * Attribute sets of the custom views (res/values/attrs.xml). The views read the obtained arrays by
 * fixed position, so the position of each attr in its set is part of the contract.
 */
public final class StyleableAttrs {

    // One set shared by the edit, choose and two-line views: a position means the same in each.
    public static final int[] VIEW_ATTRS = R.styleable.MBView;
    public static final int[] PAYMENT_EDIT_TEXT = R.styleable.MBView;
    public static final int[] MB_TWO_LINE_TEXT_VIEW = R.styleable.MBView;
    public static final int[] MBPaymentContragentTextView = R.styleable.MBView;

    public static final int[] MBPaymentContragentTextViewNew = R.styleable.MBPaymentContragentTextViewNew;
    public static final int[] PAYMENT_HEADER_VIEW = R.styleable.PaymentHeaderView;
    public static final int[] TEXT_VIEW = R.styleable.MBTextView;
    public static final int[] MBPaymentAmountEditText = R.styleable.MBPaymentAmountEditText;
    public static final int[] BillCbView = R.styleable.BillCbView;
    public static final int[] MBAnalyticView = R.styleable.MBAnalyticView;

    public static final int[] MBLinearLayoutWithSwitch = R.styleable.MBLinearLayoutWithSwitch;
    public static final int MBLinearLayoutWithSwitch_mbllws_anim_time = R.styleable.MBLinearLayoutWithSwitch_mbllws_anim_time;
    public static final int MBLinearLayoutWithSwitch_mbllws_default_show = R.styleable.MBLinearLayoutWithSwitch_mbllws_default_show;
    public static final int MBLinearLayoutWithSwitch_mbllws_inverted = R.styleable.MBLinearLayoutWithSwitch_mbllws_inverted;
    public static final int MBLinearLayoutWithSwitch_mbllws_title_name = R.styleable.MBLinearLayoutWithSwitch_mbllws_title_name;

    // The document header views obtain their attributes without reading any.
    public static final int[] DocNatHeaderTextView = new int[0];
    public static final int[] docDefaultHeaderView = new int[0];
    public static final int[] docObligationHeaderView = new int[0];
}
