package com.nornetor.ivepos;

/**
 * The admin page that the local-admin login (LocalAdminActivity) opens for the master and the
 * local admin password alike: the master admin screen with its local admin and privilege rows.
 */
public class LadminPassActivity1 extends AdminPassActivity {
}
