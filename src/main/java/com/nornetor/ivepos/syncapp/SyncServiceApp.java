package com.nornetor.ivepos.syncapp;

import com.nornetor.ivepos.sync.SyncService;

/** Hands the app provider's sync requests (the settings' inventory sync) to the same sync adapter. */
public class SyncServiceApp extends SyncService {
}
