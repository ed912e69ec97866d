package app.core;

import android.content.Context;
import android.text.TextUtils;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean;
import by.st.bmobile.fragments.settings.SmsSettingsFragment;
import by.st.bmobile.network.requests.BaseBMobileRequest;
import by.st.mbank_utils.exceptions.MBNetworkException;

import quavavel.MBUser;
import quavavel.MBUserList;

/**
 * The session and A-code calls: the gateway token, logging in to a client (openSession) and keeping
 * it on the device, closing sessions, checking and using the A-code, the SIM's access token and
 * certificate. Each call goes through its request class and the app's request runner; while the
 * current user is the demo user (and for the demo login, an empty login) the request's bundled
 * default answer stands in for the server.
 */
public final class AcodeApi {

    private AcodeApi() {
    }

    // ---------------------------------------------------------------------------------------------
    //  Gateway token
    // ---------------------------------------------------------------------------------------------

    /** Gets a gateway token and keeps it in SessionStore for the requests that follow. */
    public static void requestToken(Context context, final NetworkCallback<AuthToken> callback) {
        TokenRequest request = new TokenRequest(context) {
            @Override
            public void onSuccess(AuthToken token) {
                SessionStore.getInstance().setToken(token.getAccessToken());
                callback.onSuccess(token);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        };
        send(request, isDemo());
    }

    public static void requestAuthToken(Context context, NetworkCallback<AuthToken> callback) {
        requestToken(context, callback);
    }

    // ---------------------------------------------------------------------------------------------
    //  Login
    // ---------------------------------------------------------------------------------------------

    /**
     * Opens a session for the login and keeps the client on the device (when storeUser).
     *
     * @param password        what is sent as the password: the signature of login and password
     * @param passwordLength  length of the typed password (not used by the server)
     * @param savePassword    the client's password may be used again without typing it
     * @param storeUser       keep the client on the device
     * @param replaceStored   the clients stored before are removed (another user logs in)
     * @param changePassword  the user is to change the password (not sent)
     */
    public static void login(final Context context, final NetworkCallback<MBUser> callback, final String login,
                             final String password, int passwordLength, final boolean savePassword,
                             final boolean storeUser, final boolean replaceStored, boolean changePassword) {
        openSession(context, callback, login, password, savePassword, storeUser, replaceStored, null);
    }

    /** Logs in again with a stored client's saved password (fast login). */
    public static void login(Context context, NetworkCallback<MBUser> callback, String login, String password) {
        openSession(context, callback, login, password, true, true, false, null);
    }

    /** Logs in to one client of the stored list. */
    public static void login(Context context, NetworkCallback<MBUser> callback, String login, String password,
                             boolean savePassword) {
        openSession(context, callback, login, password, savePassword, true, false, null);
    }

    /** Renews a stored client's session (the client list loads each client's balance with it). */
    public static void login(Context context, NetworkCallback<MBUser> callback, String login, String password,
                             Integer loginLockType, Boolean isPasswordSaved) {
        openSession(context, callback, login, password, Boolean.TRUE.equals(isPasswordSaved), true, false,
                loginLockType);
    }

    /** Logs in to another client and adds it to the stored list. */
    public static void addClient(Context context, NetworkCallback<MBUser> callback, String login, String password,
                                 Integer loginLockType, boolean savePassword) {
        openSession(context, callback, login, password, savePassword, true, false, loginLockType);
    }

    static void openSession(final Context context, final NetworkCallback<MBUser> callback, final String login,
                            final String password, final boolean savePassword, final boolean storeUser,
                            final boolean replaceStored, final Integer loginLockType) {
        final boolean demo = TextUtils.isEmpty(login) || isStoredDemo(context, login);
        AuthorizationRequest request = new AuthorizationRequest(context, login, password) {
            @Override
            public void onSuccess(MBUser response) {
                MBUser user = response;
                if (storeUser) {
                    user = store(context, response, login, password, savePassword, replaceStored, demo, loginLockType);
                } else {
                    user.setIsDemo(demo);
                }
                callback.onSuccess(user);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        };
        send(request, demo);
    }

    private static boolean isStoredDemo(Context context, String login) {
        MBUser stored = ClientRepository.findUserByLogin(context, login);
        return stored != null && Boolean.TRUE.equals(stored.getIsDemo());
    }

    /**
     * Writes the session's user into the stored client of that login (a new one is added at the
     * end of the list) and gives back the stored entity. The password (the signature) is kept so
     * the user's password can be checked on the device; savePassword says whether it may log in.
     * With replaceStored the clients stored before, and the fast login set up for them, go first.
     */
    static MBUser store(Context context, MBUser response, String login, String password, boolean savePassword,
                        boolean replaceStored, boolean demo, Integer loginLockType) {
        if (replaceStored) {
            ClientRepository.deleteAll(context);
            // The fast login and the signing type set up by the users removed are not the new user's.
            MBUserList userList = UserListRepository.getFirstUser(context);
            if (userList != null) {
                userList.setLoginLockType(MBUserList.TYPE_LOGIN_STANDART);
                userList.setSmsSignType(0);
                userList.setDigitalPin(null);
                userList.setGesturePin(null);
                userList.setAttemptLoginCounter(0);
                userList.update();
            }
        }
        if (response.getLogin() == null) {
            response.setLogin(login);
        }
        MBUser user = ClientRepository.findUserByLogin(context, response.getLogin());
        boolean isNew = user == null;
        if (isNew) {
            user = new MBUser();
            MBUserList userList = UserListRepository.getOrCreateUserWithLockType(context,
                    loginLockType == null ? MBUserList.TYPE_LOGIN_STANDART : loginLockType);
            user.setMbUserListId(userList.getId());
            user.setOrderIndex(ClientRepository.getUsers(context).size());
        }
        user.setUserSession(response.getUserSession());
        user.setUserId(response.getUserId());
        user.setClientId(response.getClientId());
        user.setClientName(response.getClientName());
        user.setUserName(response.getUserName());
        user.setRegName(response.getRegName());
        user.setLogin(response.getLogin());
        user.setUnp(response.getUnp());
        user.setLastAuthDate(response.getLastAuthDate());
        user.setAddress(response.getAddress());
        user.setEmail(response.getEmail());
        user.setIsIp(response.getIsIp());
        // The module list is kept on the device (ModuleSettings); an answer without one leaves it.
        if (response.getModules() != null) {
            user.setModules(response.getModules());
        } else if (user.getModules() == null) {
            user.setModules("");
        }
        user.setLang(response.getLang());
        user.setISO(response.getISO());
        user.setIsAdmin(response.getIsAdmin());
        user.setIsExsistPhoneNum(response.getIsExsistPhoneNum());
        user.setIsNeedAgreementPersonalData(response.getIsNeedAgreementPersonalData());
        user.setDateOfReceiving(response.getDateOfReceiving());
        user.setPassword(password);
        user.setIsPasswordSaved(savePassword);
        user.setIsDemo(demo);
        ClientRepository.saveClient(context, user);
        // A first login picks the signing type by the user's phone; a type chosen before is kept.
        SmsSettingsFragment.initSmsSignType(user.getMBUserList(), user);
        user.getMBUserList().update();
        return user;
    }

    // ---------------------------------------------------------------------------------------------
    //  Sessions
    // ---------------------------------------------------------------------------------------------

    /** Closes the current user's session on the server. */
    public static void closeSession(Context context) {
        if (isDemo() || TextUtils.isEmpty(BMobileApp.requireInstance().getUserSessionToken())) {
            return;
        }
        send(new CloseSessionRequest(context) {
            @Override
            public void onSuccess(AccountBean response) {
            }

            @Override
            public void onError(MBNetworkException e) {
                ErrorLogger.logException(e);
            }
        }, false);
    }

    /** Closes the session of one stored client. */
    public static void closeSession(Context context, MBUser client) {
        if (client == null || Boolean.TRUE.equals(client.getIsDemo()) || TextUtils.isEmpty(client.getUserSession())) {
            return;
        }
        send(new CloseSessionRequest(context, client.getUserSession()) {
            @Override
            public void onSuccess(AccountBean response) {
            }

            @Override
            public void onError(MBNetworkException e) {
                ErrorLogger.logException(e);
            }
        }, false);
    }

    public static void logout(Context context) {
        closeSession(context);
    }

    // ---------------------------------------------------------------------------------------------
    //  A-code
    // ---------------------------------------------------------------------------------------------

    /**
     * Checks the A-code (its signature with the login) on the server.
     *
     * @param aCodeType true for the signing code (type 1), false for the settings check (type 0)
     */
    public static void checkAcode(Context context, String acode, boolean aCodeType,
                                  final NetworkCallback<AccountBean> callback) {
        send(new ACodeValidRequest(context, acode, aCodeType) {
            @Override
            public void onSuccess(AccountBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        }, isDemo());
    }

    public static void verifyAcode(Context context, String acode, boolean aCodeType,
                                   NetworkCallback<AccountBean> callback) {
        checkAcode(context, acode, aCodeType, callback);
    }

    /** Confirms a payment with the A-code; the callback gets the id of the document confirmed. */
    public static void confirmWithCode(Context context, int validateType, String acode, DocumentSortable document,
                                       final NetworkCallback<Long> callback) {
        send(new AcodeValidationRequest(context, validateType, acode, PaymentFinishBean.newInstance(document)) {
            @Override
            public void onSuccess(ValidateResponse response) {
                callback.onSuccess(response.getId());
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        }, isDemo());
    }

    /** Adds or changes a contractor with the A-code; the callback gets the contractor's id. */
    public static void confirmWithCode(Context context, int validateType, String acode,
                                       PaymentContractorBean contractor, final NetworkCallback<Long> callback) {
        send(new AcodeValidationRequest(context, validateType, acode, contractor) {
            @Override
            public void onSuccess(ValidateResponse response) {
                callback.onSuccess(response.getId());
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        }, isDemo());
    }

    public static void requestAcode(Context context, int validateType, String acode, PaymentFinishBean payment,
                                    NetworkCallback<Long> callback) {
        confirmWithCode(context, validateType, acode, payment, callback);
    }

    // ---------------------------------------------------------------------------------------------
    //  SIM signing
    // ---------------------------------------------------------------------------------------------

    /** Hands the SIM operator's access token to the bank (authorization/initSim). */
    public static void sendAccessToken(Context context, final NetworkCallback<AccountBean> callback, String accessToken) {
        send(new InitSimRequest(context, accessToken) {
            @Override
            public void onSuccess(AccountBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        }, isDemo());
    }

    /** Asks the bank to register the certificate of the user's SIM. */
    public static void loadCertificate(Context context, final NetworkCallback<AccountBean> callback) {
        send(new RegisterCertificateRequest(context) {
            @Override
            public void onSuccess(AccountBean response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        }, isDemo());
    }

    public static void registerSim(Context context, NetworkCallback<AccountBean> callback) {
        loadCertificate(context, callback);
    }

    // ---------------------------------------------------------------------------------------------

    static boolean isDemo() {
        MBUser user = BMobileApp.requireInstance().getUser();
        return user != null && Boolean.TRUE.equals(user.getIsDemo());
    }

    /** Sends the request, or in demo mode answers it with its bundled default result. */
    static <T> void send(BaseBMobileRequest<T> request, boolean demo) {
        if (demo) {
            request.deliverResult(request.getDefaultResult());
        } else {
            BMobileApp.requireInstance().getDependencies().execute(request);
        }
    }
}
