/*
 * Stores string values (security, name, role, password, session, account, token) in one private
 * SharedPreferences file named "Demo", with a static getter and setter per key. Every read goes
 * through getValue and every write through putValue, and each reopens the file through
 * NotificationHelper's app context.
 */
package com.gallebex.android.maintenance.config.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallebex.android.maintenance.NotificationHelper;

public class SessionStore {
  public static String getSecurity() {
    return getValue("Security");
  }

  public static void setSecurity(String security) {
    putValue("Security",security);
  }

  /**
   * commit writes synchronously on the calling thread, and its result is ignored. A null value
   * removes the key, so the matching getter then returns null.
   */
  private static void putValue(String key, String value) {
    SharedPreferences.Editor editor = preferences().edit();

    editor.putString(key, value);
    editor.commit();
  }

  public static String getName() {
    return getValue("Name");
  }

  public static void setName(String name) {
    putValue("Name",name);
  }

  public static String getRole() {
    return getValue("Role");
  }

  public static void setRole(String role) {
    putValue("Role",role);
  }


  public static String getPassword() {
    return getValue("Password");
  }

  public static void setPassword(String password) {
    putValue("Password",password);
  }

  public static String getSession() {
    return getValue("SESSION");
  }

  public static void setSession(String session) {
    putValue("SESSION",session);
  }

  public static String getAccount() {
    return getValue("account");
  }

  public static void setAccount(String account) {
    putValue("account",account);
  }

  public static String getToken() {
    return getValue("token");
  }

  public static void setToken(String token) {
    putValue("token",token);
  }

  /**
   * MODE_PRIVATE keeps the file to this app.
   */
  static SharedPreferences preferences() {
    return NotificationHelper.getAppContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
  }

  /**
   * Returns null for any key never stored, so callers must handle null.
   */
  private static String getValue(String key) {
    return preferences().getString(key, null);
  }
}
