package by.st.bmobile.dialogs;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import app.core.DialogCallback;
import app.core.FocusListener;

/**
 * Окно для ввода текста
 */
public class EditTextDialog extends DialogCallback {
    @BindView(R.id.det_unput_title)
    public TextView etTitle;
    @BindView(R.id.det_editText)
    public EditText etText;


    public final String originalText;


    /**
     * Конструктор диалогового окна ввода текста
     *
     * @param context      контекст приложения
     * @param titleText    заголовок окна
     * @param labelText    текст над полем ввода
     * @param originalText текст для предварительного заполнения поля
     * @param positiveRes  подпись позитивной кнопки
     * @param negativeRes  подпись негативной копкии
     */
    public EditTextDialog(@NonNull Context context, @Nullable String titleText, @NonNull String labelText,
                          @NonNull String originalText, int positiveRes, int negativeRes) {
        // A null or empty title is passed to the superclass as "".
        super(context, R.layout.dialog_edit_text,
                TextUtils.isEmpty(titleText) ? "" : titleText, positiveRes, negativeRes, true);
        this.originalText = originalText;

        // Views are null until bound, so binding must precede setting the texts.
        ButterKnife.bind(this, getContentView());

        etTitle.setText(labelText);
        etText.setText(originalText);
        etText.setOnFocusChangeListener(new FocusListener());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPositiveClick() {
        super.onPositiveClick();
        dismiss();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfirmClick() {

        // Empty input shows an error and keeps the dialog open. Whitespace-only input passes this
        // check.
        if (etText.length() == 0) {
            etText.setError(context.getString(R.string.common_error_enter_value));
        } else if (etText.getText().toString().trim().equals(originalText)) {
            dismiss();
        } else {
            onTextEntered(etText.getText().toString());
        }
    }

    /**
     * Обработчик текста, введенного в полу ввода
     *
     * @param text текст, введенный в поле
     */
    public void onTextEntered(String text) {
        dismiss();
    }

    public void setHintRes(@StringRes int hintRes) {
        etText.setHint(hintRes);
    }

    /**
     * Установка ограничения по размеру и типу вводимого текста
     *
     * @param length максимальная допустимая длина вводимого текста
     * @param digits список допустимых символов
     */
    public void setInputFilters(int length, String digits) {
        // setFilters replaces any filters already set. Both the length limit and the allowed
        // characters then apply together.
        InputFilter[] filters = {
                new InputFilter.LengthFilter(length),
                DigitsKeyListener.getInstance(digits)
        };

        etText.setFilters(filters);
    }

}
