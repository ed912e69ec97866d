package app.core;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionSelector implements DynamiteModule.VersionPolicy {


    /**
     * Selects 0 when both the local and the remote version are 0, 1 when the remote
     * version is not lower than the local one, and -1 otherwise.
     *
     * @param context       the context
     * @param name          the module name
     * @param moduleBuilder the source of the local and remote versions
     * @return the new selection result
     */
    @Override
    public final SelectionResult selectModule(Context context, String name, IVersions moduleBuilder)
            throws DynamiteModule.LoadingException {

        SelectionResult result = new SelectionResult();
        result.localVersion = moduleBuilder.getLocalVersion(context, name);
        result.remoteVersion = moduleBuilder.getRemoteVersion(context, name, true);

        if (result.localVersion == 0 && result.remoteVersion == 0) {
            result.selection = 0;

        } else if (result.remoteVersion >= result.localVersion) {
            result.selection = 1;

        } else {
            result.selection = -1;
        }
        return result;
    }
}
