/*
 * Compound row that shows a counterparty title and number, an optional icon, a divider and an
 * error line. The constructor inflates the layout, binds the child views, makes the row full width
 * with the theme background, and then applies the XML attributes. Callers later fill the text with
 * setTitleAndNumber, handle taps through setClickIconListener, and show or hide the error. Binding
 * and attribute reading are skipped in the layout editor preview, so the view fields stay unset
 * there.
 */
package by.st.bmobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import app.core.StyleableAttrs;
import app.core.ThemeAttrs;

/**
 * Представление для ввода контрагента (непосредственно получателя на осуществленного платежа)
 */
public class MBPaymentContragentTextViewNew extends FrameLayout {

    /**
     * Kept for theme lookups in readAttributes and setupLayout, and for the setTextAppearance call
     * on versions before 23.
     */
    public Context context;

    @BindView(R.id.vmbpctv_title)
    public TextView etTitle;
    @BindView(R.id.vmbpctv_number)
    public TextView etNumber;
    @BindView(R.id.vmbpctv_icon)
    public ImageView ivClickIcon;
    @BindView(R.id.vmbpctv_error)
    public TextView tvError;
    @BindView(R.id.vmbpctv_divider)
    public View vDivider;
    @BindView(R.id.vmbpctv_click_view)
    public View vClickView;

    public MBPaymentContragentTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    // *************************************************************************
    // Init Methods
    // *************************************************************************

    /**
     * Выполняет инициализацию представления
     */
    public final void initView(@Nullable AttributeSet attrs) {
        // Поскольку это составное представление, то создаем контент через LayoutInflater
        LayoutInflater.from(context).inflate(R.layout.view_mb_payment_contragent_text_view_new, this, true);

        // In the layout editor preview no attribute or layout code runs, because the bound fields
        // would be null there.
        if(!isInEditMode()) {
            ButterKnife.bind(this);
            setupLayout();
            readAttributes(attrs);
        }
    }

    /**
     * Выполняет считывание параметров представления из XML атрибутов
     */
    public final void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme()
                    .obtainStyledAttributes(attrs, StyleableAttrs.MBPaymentContragentTextViewNew, 0, 0);
            try {
                // Styleable indices: 1 is the title, 2 the number, 3 the divider flag (hidden by
                // default) and 0 the icon.
                this.etTitle.setText(a.getString(1));
                this.etNumber.setText(a.getString(2));
                this.setDividerVisible(a.getBoolean(3, false));

                Drawable icon = a.getDrawable(0);
                // The icon is shown only when one is given; otherwise its visibility from the
                // layout is kept.
                if(icon != null) {
                    this.ivClickIcon.setVisibility(VISIBLE);
                    this.ivClickIcon.setImageDrawable(icon);
                }

            } finally {
                // Recycled in finally, so the TypedArray is returned even if one of the setters
                // throws.
                a.recycle();
            }
        }
    }

    /**
     * Задает стиль фрейма
     */
    public final void setupLayout() {
        // Full width, with the height wrapping the content.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileLightBackground));
    }

    // *************************************************************************
    // Public Methods
    // *************************************************************************

    /**
     * Задает заголовок и номер
     */
    public void setTitleAndNumber(@NonNull String title, @NonNull String number) {
        // API 23 added setTextAppearance without a Context; older versions need the overload that
        // takes one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The title switches to the strong style when real data is shown.
            etTitle.setTextAppearance(R.style.BMobileTextView_Strong_Normal);
        } else {
            etTitle.setTextAppearance(context, R.style.BMobileTextView_Strong_Normal);
        }
        etTitle.setText(title);
        etNumber.setText(number);
    }

    /**
     * Задает обработчик нажатия на иконку
     */
    public void setClickIconListener(OnClickListener clickIconListener) {
        // Only the overlay view gets the listener; the icon itself gets none.
        this.vClickView.setOnClickListener(clickIconListener);
    }

    /**
     * Устанавливает видимость линии-разделителя
     */
    public void setDividerVisible(boolean visible) {
        this.vDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Очищает и скрывает ошибку
     */
    public void clearError() {
        // The text is emptied and the line set to GONE, so it takes no space in the row.
        this.tvError.setText("");
        this.tvError.setVisibility(GONE);
    }

    /**
     * Показывает текст ошибки
     */
    public void setError(String error) {
        // Either setError variant makes the line visible; only clearError hides it again.
        this.tvError.setText(error);
        this.tvError.setVisibility(VISIBLE);
    }

    /**
     * Показывает текст ошибки из ресурсов
     */
    public void setError(@StringRes int errorResId) {
        this.tvError.setText(errorResId);
        this.tvError.setVisibility(VISIBLE);
    }

}
