package app.core

import app.core.xp1

/**
 * Базовый класс задачи со временем и контекстом
 */

abstract class Task(@JvmField var time: Long = 0L,
                    @JvmField var queue: xp1 = NonBlocking
) : Runnable
