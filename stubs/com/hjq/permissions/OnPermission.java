/*
 * Stand-in for XXPermissions' result callback (com.hjq.permissions.OnPermission), which no
 * registry serves.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean never);
}
