package app.core

/**
 * Реквизиты счета
 */
interface BankAccountInfo {
    /**
     * УНП
     */
    val unp: String?

    /**
     * Наименование
     */
    val nameText: String?

    /**
     * Номер счета
     */
    val account: String?

    /**
     * Код банка
     */
    val bankCode: String?

    /**
     * Имя банка
     */
    val bankName: String?

}
