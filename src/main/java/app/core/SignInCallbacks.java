/*
 * Sign-in result callbacks over Binder: the interface extends IInterface, and each of its five
 * methods declares RemoteException, since calls may cross processes. The methods hand a Status, a
 * ConnectionResult, an account or a response object to the receiver.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zab;
import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
  void onAuthResult(ConnectionResult connectionResult, zab SignIn) throws RemoteException;
  
  void onRevokeComplete(Status status) throws RemoteException;
  
  void onSignInComplete(zak resolveAccountResponse) throws RemoteException;
  
  void onSignInSuccess(Status status, GoogleSignInAccount signInAccount) throws RemoteException;
  
  void onSignOutComplete(Status status) throws RemoteException;
}
