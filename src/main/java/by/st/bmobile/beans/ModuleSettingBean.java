/*
 * Serializable pair of a module type and an isNew flag, whose equality and hash depend on the type
 * alone.
 */
package by.st.bmobile.beans;

import by.st.bmobile.modules.ModuleType;

import java.io.Serializable;

public class ModuleSettingBean implements Serializable {

    private static final long serialVersionUID = -8718053516519711374L;

    private final ModuleType type;
    private final boolean isNew;

    public ModuleSettingBean(ModuleType type, boolean isNew) {
        this.type = type;
        this.isNew = isNew;
    }

    public ModuleType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact class, so a subclass instance never equals this one.
        if (o == null || ModuleSettingBean.class != o.getClass()) {
            return false;
        }

        ModuleSettingBean that = (ModuleSettingBean) o;

        // isNew is left out, so two settings for the same type are equal whatever their flags.
        if (type != that.type) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Equal beans share a type and so an ordinal, which keeps hashCode consistent with equals.
        return type.ordinal();
    }
}
