package app.core;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Version policy that chooses between the local and the remote copy of a dynamite module by
 * comparing their versions.
 */
public final class ModuleLoader implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions remoteLoader) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        int localVersion;
        int remoteVersion;
        result.localVersion = remoteLoader.getLocalVersion(context, moduleId);
        if ((localVersion = result.localVersion) != 0) {
            // The remote version is queried with false when a local copy exists and with true when
            // none does.
            remoteVersion = result.remoteVersion = remoteLoader.getRemoteVersion(context, moduleId, false);
        } else {
            remoteVersion = result.remoteVersion = remoteLoader.getRemoteVersion(context, moduleId, true);
        }
        // Selection is 0 when neither copy exists, 1 for remote when remote is at least local, and
        // -1 for local otherwise. For example, local 3 and remote 3 give 1, and local 5 and remote
        // 2 give -1.
        if (localVersion == 0 && remoteVersion == 0) {
            result.selection = 0;
        } else if (remoteVersion >= localVersion) {
            result.selection = 1;
        } else {
            result.selection = -1;
        }
        return result;
    }
}
