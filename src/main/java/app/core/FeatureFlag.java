package app.core;

/**
 * Флаг, который может быть включён или выключен
 */
public interface FeatureFlag {

    /**
     * Выполняет проверку фичи на доступность
     *
     * @return true - если фича активна, иначе false
     */
    boolean isEnabled();
}
