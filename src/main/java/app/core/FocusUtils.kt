package app.core

import android.widget.Button

object FocusUtils {

    /**
     * Briefly making the button focusable lets it take focus from the current view before clearing
     * it.
     */
    fun Button.forceClearFocus() {
        // 1. Делаем кнопку временно focusable
        isFocusableInTouchMode = true

        // 2. Получаем текущий focus и переводим на эту кнопку
        requestFocus()

        // 3. Сразу сбрасываем
        clearFocus()

        // 4. Возвращаем обратно
        isFocusableInTouchMode = false
    }

}
