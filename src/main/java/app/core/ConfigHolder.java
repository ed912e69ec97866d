package app.core;

public final class ConfigHolder {
    /**
     * The argument is unused. Reading ConfigState.value forces that class to initialize before
     * this constructor returns.
     */
    public ConfigHolder(Marker unused) {
        // Reading the field makes sure ConfigState is initialized.
        int value = ConfigState.value;
    }
}
