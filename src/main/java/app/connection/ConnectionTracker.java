/*
 * Process-wide singleton around Context.bindService and unbindService. bind refuses a component
 * whose package has the stopped flag. It records connections that are not y0 instances in a
 * concurrent map, and removes the entry again when binding fails or throws. unbind uses that map
 * to choose what to pass to unbindService, and drops the entry afterwards. The listed exception
 * types from unbindService are swallowed, so unbinding a connection that is not bound fails
 * silently.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.b0_2;

import e4.d_2;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import z3.l_2;
import z3.y0;

public final class ConnectionTracker {

  /**
   * volatile makes the double-checked locking in getInstance publish a fully built object to other
   * threads.
   */
  public static volatile ConnectionTracker instance;
  public static final Object lock = new Object();
  /**
   * Each tracked connection maps to itself; the map serves as a concurrent set of bound
   * connections.
   */
  public final ConcurrentHashMap<ServiceConnection, ServiceConnection> bindings = new ConcurrentHashMap<>();


  public static ConnectionTracker getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new ConnectionTracker();
        }
      }
    }
    ConnectionTracker tracker = instance;
    l_2.e(tracker);
    return tracker;
  }


  public final void unbind(Context context, ServiceConnection serviceConnection) {
    // y0 instances and untracked connections skip the map and are unbound directly below.
    if (!(serviceConnection instanceof y0) && bindings.containsKey(serviceConnection)) {
      try {
        ServiceConnection original = bindings.get(serviceConnection);
        try {
          context.unbindService(original);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
        }

      } finally {
        // The entry is removed even if unbindService threw, so a later bind of the same connection
        // starts fresh.
        bindings.remove(serviceConnection);
      }
      return;
    }
    try {
      context.unbindService(serviceConnection);
    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ex) {
    }
  }

  public final boolean bind(Context context, String tag, Intent intent,
      ServiceConnection serviceConnection, int flags, Executor executor) {
    // Refuse to bind to a service whose package is in the stopped state.
    ComponentName component = intent.getComponent();
    if (component != null) {
      String pkg = component.getPackageName();
      "com.google.android.gms".equals(pkg);

      int packageState;
      try {
        // The flags are masked with FLAG_STOPPED, so any nonzero result means the package is
        // stopped.
        packageState =
            d_2.a(context).a(pkg, 0)
                .flags
                & ApplicationInfo.FLAG_STOPPED;
      } catch (PackageManager.NameNotFoundException exception) {
        // A package that cannot be found counts as not stopped, and binding goes ahead.
        packageState = 0;
      }

      if (packageState != 0) {
        Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
        return false;
      }
    }

    if (!(serviceConnection instanceof y0)) {
      ServiceConnection prev =
               bindings.putIfAbsent(serviceConnection, serviceConnection);
      // putIfAbsent keeps an existing entry. The warning fires only when an equal but distinct
      // connection object is already stored.
      if (prev != null && serviceConnection != prev) {
        Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, tag, intent.getAction()));
      }
      boolean ret;
      if (executor == null) {
        executor = null;
      }
      try {
        // On API 29 and above with an executor, binding goes through b0_2.d. Otherwise
        // Context.bindService is used and the executor is ignored.
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
          ret = b0_2.d(flags, context, intent, serviceConnection, executor);
        } else {
          ret = context.bindService(intent, serviceConnection, flags);
        }
      } catch (Throwable exception) {
        // The two-argument remove only deletes the entry if it still maps to this object, then the
        // error is rethrown.
        bindings.remove(serviceConnection, serviceConnection);
        throw exception;
      }
      if (ret) {
        return true;
      } else {
        // If binding was unsuccessful then remove the unnecessary tracking
        // entry in the bindings map.
        bindings.remove(serviceConnection, serviceConnection);
        return false;
      }
    } else {
      // y0 connections are bound without any tracking, so unbind later passes them straight to
      // unbindService.
      if (executor == null) {
        executor = null;
      }
      boolean ret;
      if (Build.VERSION.SDK_INT >= 29 && executor != null) {
        ret = b0_2.d(flags, context, intent, serviceConnection, executor);
      } else {
        ret = context.bindService(intent, serviceConnection, flags);
      }
      return ret;
    }
  }
}
