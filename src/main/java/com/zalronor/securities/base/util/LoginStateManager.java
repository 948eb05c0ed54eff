/*
 * Lazily created singleton that sends a login state integer to registered listeners. Listeners are
 * held through weak references, so registering one does not keep it alive, and entries whose
 * listener was collected are skipped. addListener drops any existing entry for the same object
 * first, so a listener receives each notification once.
 */
package com.zalronor.securities.base.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoginStateManager {

    private static volatile LoginStateManager instance;

    /**
     * Static, so every caller shares one list even though access goes through getInstance.
     */
    private static List<WeakReference<LoginStateListener>> listeners = new ArrayList<WeakReference<LoginStateListener>>();

    private LoginStateManager() {
    }

    public static LoginStateManager getInstance() {
        if (instance == null) {
            synchronized (LoginStateManager.class) {
                if (instance == null) {
                    instance = new LoginStateManager();
                }
            }
        }
        return instance;
    }

    public void addListener(LoginStateListener listener) {
        if (listener != null) {
            removeListener(listener);
            listeners.add(new WeakReference<LoginStateListener>(listener));
        }
    }

    public void removeListener(LoginStateListener listener) {
        Iterator<WeakReference<LoginStateListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            LoginStateListener check = iterator.next().get();
            // Matches by identity, so an equal but distinct listener object is not removed;
            // cleared references stay in the list.
            if (check != null && check == listener) {
                iterator.remove();
            }
        }
    }

    public void notifyLoginStateChange(int state) {
        for (WeakReference<LoginStateManager.LoginStateListener> listener : listeners) {
            LoginStateManager.LoginStateListener stateListener = listener.get();
            if (stateListener != null)
                stateListener.onLoginStateChange(state);
        }
    }

    public interface LoginStateListener {
        void onLoginStateChange(int loginState);
    }
}
