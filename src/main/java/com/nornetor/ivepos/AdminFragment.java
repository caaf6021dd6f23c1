package com.nornetor.ivepos;

/**
 * The Admin entry of the control-panel menus: the admin login of LocalAdminActivity (master or
 * local admin password, recorded in Menulogin_checking and UserLogin_Checking) in front of the
 * admin page.
 */
public class AdminFragment extends LocalAdminActivity {
}
