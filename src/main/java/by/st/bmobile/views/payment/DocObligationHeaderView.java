/*
 * Shows the header of an obligation document. The view inflates its layout into itself,
 * ButterKnife binds eight text views, and bindBean then copies values from a document bean into
 * some of them. The number, date, client name and account come from the bean's parameter map,
 * while the date-state text comes from the render that RenderManager picks for the same bean.
 * Because the constructors bind the fields, bindBean only works on a constructed view.
 */
package by.st.bmobile.views.payment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.documents.DocumentObligationBean;
import by.st.bmobile.beans.documents.renders.DocumentObligationRender;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.StyleableAttrs;

public class DocObligationHeaderView extends FrameLayout {

    @BindView(R.id.vdsh_list_date)
    public TextView listDateView;

    @BindView(R.id.vdsh_list_num)
    public TextView listNoView;

    @BindView(R.id.vdsh_client_name)
    public TextView clientName;

    @BindView(R.id.vdsh_date_state)
    public TextView orderDateView;

    @BindView(R.id.vdsh_tax)
    public TextView taxView;

    @BindView(R.id.vdsh_insurance)
    public TextView insuranceView;

    @BindView(R.id.vdsh_pension)
    public TextView pensionView;

    @BindView(R.id.vdsh_account)
    public TextView accountView;

    public DocObligationHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public DocObligationHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocObligationHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_doc_obligation_header, this, true);
        ButterKnife.bind(this);
        initLayoutParams();
        applyStyleAttributes(attrs);
    }

    /**
     * Values are looked up by string keys, and a key absent from the map gives null, which goes
     * straight to setText. The cast assumes RenderManager returns a DocumentObligationRender for
     * this bean; any other render type throws ClassCastException.
     */
    public void bindBean(DocumentObligationBean bean) {
        listNoView.setText(bean.getParamsInMap().get("Num"));
        listDateView.setText(bean.getParamsInMap().get("003"));
        clientName.setText(bean.getParamsInMap().get("Name"));

        String acc = bean.getParamsInMap().get("Acc");
        accountView.setText(AccountFormatter.format(acc));

        DocumentObligationRender render = (DocumentObligationRender) RenderManager.getRender(bean);
        orderDateView.setText(render.getDateText());
    }

    public final void initLayoutParams() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

    /**
     * Recycling returns the TypedArray to its pool. attrs is null for the one-argument
     * constructor, so nothing is obtained in that case.
     */
    public final void applyStyleAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                    attrs, StyleableAttrs.docObligationHeaderView, 0, 0);
            attributes.recycle();
        }
    }
}
