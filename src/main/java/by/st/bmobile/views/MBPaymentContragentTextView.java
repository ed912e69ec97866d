package by.st.bmobile.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.core.CharSequenceValidator;
import app.core.EditTextUtils;
import app.core.StyleableAttrs;
import app.core.ThemeAttrs;

/**
 * Представление для ввода контрагента (непосредственно получателя на осуществленного платежа)
 */
public class MBPaymentContragentTextView extends FrameLayout {

    public Context context;

    @BindView(R.id.vmbpctv_title)
    public TextView tvTitle;

    @BindView(R.id.vmbpctv_text)
    public MaterialEditText etContent;

    @BindView(R.id.vmbpctv_icon)
    public ImageView imClickIcon;

    @BindView(R.id.vmbpctv_divider)
    public View vDivider;

    @BindView(R.id.vmbpctv_click_view)
    public View vClickView;


    public Object tag;

    /** A value kept with the shown text (the bank code behind a shown bank name). */
    public Object getCodeTag() {
        return tag;
    }

    public void setCodeTag(Object codeTag) {
        this.tag = codeTag;
    }


    public MBPaymentContragentTextView(Context context, AttributeSet attrs) {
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
        LayoutInflater.from(context).inflate(R.layout.view_mb_payment_contragent_text_view, this, true);
        // The fields used below exist only after the inflated layout is bound, so binding must
        // come before setupLayout and readAttributes.
        ButterKnife.bind(this);

        setupLayout();
        readAttributes(attrs);
    }

    /**
     * Выполняет считывание параметров представления из XML атрибутов
     */
    public final void readAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Indices refer to StyleableAttrs.MBPaymentContragentTextView. The title view is made
            // visible only when index 21 is present; otherwise it keeps its layout visibility.
            TypedArray a = context.getTheme()
                    .obtainStyledAttributes(attrs, StyleableAttrs.MBPaymentContragentTextView, 0, 0);
            try {
                // Получаем заголовок
                if (a.hasValue(21)) {
                    CharSequence title = a.getString(21);
                    this.tvTitle.setText(title);
                    this.tvTitle.setVisibility(VISIBLE);
                }

                // Получаем параметры самого текст-бокса
                this.etContent.setText(a.getString(3));
                // Text and hint are set even when their attributes are missing, in which case null
                // is passed.
                this.etContent.setHint(a.getString(8));

                // Получаем иконку
                Drawable icon = a.getDrawable(1);

                // Отключаем подсказки клавиатуры, если задано, иначе берем тип ввода
                boolean value = a.getBoolean(6, false);
                // When index 6 is true, plain text with the no-suggestions flag is set, so the index 9
                // input type is ignored.
                if (value) {
                    this.etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                } else {
                    if (a.hasValue(9)) {
                        int inputType = a.getInt(9, 0);
                        // Values other than 1 and 2 keep the input type from the layout.
                        switch (inputType) {
                            case 1: // Цифры
                                this.etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                                break;
                            case 2: // Вещественные цифры
                                this.etContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                break;
                        }
                    }
                }

                // Показываем разделитель
                this.setDividerVisible(a.getBoolean(18, false));

                // Ограничиваем текст одной строкой
                if (a.getBoolean(20, false)) {
                    this.etContent.setMaxLines(1);
                    this.etContent.setEllipsize(TextUtils.TruncateAt.END);
                }

                // Задаем ограничение на общее количество символов
                int maxLength = a.getInt(14, 250);
                // Without index 14, the limit is 250 characters.
                EditTextUtils.setMaxLength(this.etContent, maxLength);

                // Задаем ограничения на вводимые типы данных
                String digits = a.getString(5);
                // This runs after the input type step. setKeyListener also sets the input type
                // from the listener, so it overrides the choice made above.
                if (digits != null) {
                    // Инициализируем лимит на вводимые данные
                    KeyListener digitsKeyListener = DigitsKeyListener.getInstance(digits);
                    // Only the listed characters are accepted from key input.
                    this.etContent.setKeyListener(digitsKeyListener);

                    // Если тип ввода не задан, оставляем текстовый тип ввода
                    int inputType = a.getInt(9, 0);
                    // With no explicit type, a text keyboard is shown. Setting the raw type keeps
                    // the digits key listener.
                    if (inputType == 0) this.etContent.setRawInputType(InputType.TYPE_CLASS_TEXT);
                }

                // The icon view's visibility changes only when an icon is given.
                if(icon != null) {
                    this.imClickIcon.setVisibility(VISIBLE);
                    this.imClickIcon.setImageDrawable(icon);
                }

            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Задает стиль фрейма
     */
    public final void setupLayout() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileLightBackground));
    }

    // *************************************************************************
    // Public Methods
    // *************************************************************************

    public boolean isValid() {
        return this.etContent.validate();
    }

    /**
     * Возвращает поле для ввода текста
     */
    public MaterialEditText getEditTextContent() {
        return etContent;
    }

    /**
     * Получает текущие данные поля
     */
    public String getTextContent() {
        // Leading and trailing whitespace is never returned.
        return this.etContent.getText().toString().trim();
    }

    /**
     * Добавляет обработчик слушателя валидации текста
     */
    public void addTextWatcher(CharSequenceValidator textWatcher) {
        this.etContent.addValidator(textWatcher);
    }

    /**
     * Задает обработчик нажатия на иконку
     */
    public void setClickIconListener(OnClickListener clickIconListener) {
        // The same listener goes on both the field and the click overlay, so tapping either one
        // triggers it.
        this.etContent.setOnClickListener(clickIconListener);
        this.vClickView.setOnClickListener(clickIconListener);
    }

    /**
     * Устанавливает видимость линии-разделителя
     */
    public void setDividerVisible(boolean visible) {
        this.vDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Установить возможность ввода данных в редактор
     */
    public void setEditable(final boolean editable) {
        // Each call replaces the previous touch listener. While editable is false, touches on the
        // field are consumed, so tapping it neither focuses it nor fires its click listener.
        this.etContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !editable;
            }
        });
    }

    /**
     * Устанавливает текст ошибки
     */
    public void setError(String error) {
        this.etContent.setError(error);
    }

    /**
     * Устанавливает фильтры ввода
     */
    public void setFilters(InputFilter[] filters) {
        this.etContent.setFilters(filters);
    }

    /**
     * Устанавливает максимальное количество символов
     */
    public void setMaxLength(int count) {
        EditTextUtils.setMaxLength(etContent, count);
    }

    /**
     * Задает содержимое поля ввода
     */
    public void setTextContent(String textContent) {
        this.etContent.setText(textContent);
    }

    /**
     * Задает название заголовка
     */
    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }


    /**
     * Resolves the string resource against the view's context and shows it as the error.
     */
    public void setError(@StringRes int errorResId) {
        etContent.setError(getContext().getString(errorResId));
    }

}
