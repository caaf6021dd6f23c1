package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.content.BroadcastReceiver;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.BBDeviceController.TerminalSettingStatus;
import com.bbpos.bbdevice.BBDeviceController.TransactionResult;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener.CheckCardProcessResults;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener.WispadNetwrokSetting;
import java.util.Hashtable;

/**
 * Android service that wraps the card reader controller and forwards its callbacks to
 * mMswipeWisepadDeviceControllerResponseListener, the single public listener field.
 */
public class MSWisepadDeviceController extends Service {

	private CardData cardData = new CardData();
	public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
	/**
	 * Only reversalPending has an explicit initializer; onlineProcessCanceled starts as false by
	 * the Java default for boolean fields.
	 */
	private boolean onlineProcessCanceled, reversalPending = false;

	BBDeviceOTAController otaController = null;

	BroadcastReceiver broadcastReceiver;

	private boolean alreadyConnected = false;
	
	private boolean checkCardRequested = false;

	String statusMessage = "";
	
	/**
	 * Receives the reader's callbacks. Every forward to the response listener is guarded by a null
	 * check, so results arriving when no listener is set are dropped without error.
	 */
	private class DeviceControllerListener implements
			BBDeviceController.BBDeviceControllerListener {

		@Override
		public void onReturnReadGprsSettingsResult(boolean isSuccess,
				Hashtable<String, Object> iGprsSetting) {
			if (mMswipeWisepadDeviceControllerResponseListener != null) {
				// Reads forward the received settings table unchanged to the listener, unlike the
				// update callbacks.
				mMswipeWisepadDeviceControllerResponseListener
						.onReturnWispadNetwrokSettingInfo(
								WispadNetwrokSetting.WISEPAD_ReadGprsSettingsResult,
								isSuccess, iGprsSetting);
			}
		}

		@Override
		public void onReturnReadWiFiSettingsResult(boolean isSuccess,
				Hashtable<String, Object> iWiFiSetting) {
			if (mMswipeWisepadDeviceControllerResponseListener != null) {
				mMswipeWisepadDeviceControllerResponseListener
						.onReturnWispadNetwrokSettingInfo(
								WispadNetwrokSetting.WISEPAD_ReadWiFiSettingsResult,
								isSuccess, iWiFiSetting);
			}
		}

		@Override
		public void onReturnReversalData(String tlv) {
			// a reversal is only flagged when online processing was not canceled
			if (onlineProcessCanceled == false) {
				reversalPending = true;
			}
		}

		@Override
		public void onReturnTransactionResult(TransactionResult result) {
			// The reason stays empty for any result other than TERMINATED, ICC_CARD_REMOVED or
			// DECLINED. For example, a TIMEOUT passes an empty reason to broadcastOfflineDecline.
			String reason = "";
			// set when the pending reversal was handled here
			int handledDecline = 0;
			if (result != TransactionResult.APPROVED) {
				
				// TERMINATED and ICC_CARD_REMOVED share the code E2. DECLINED alone maps to E1.
				if (result == TransactionResult.TERMINATED) {
					reason = "E2";
				} else if (result == TransactionResult.ICC_CARD_REMOVED) {
					reason = "E2";
				} else if (result == TransactionResult.DECLINED) {
					reason = "E1";
				} 
			}

			// A pending reversal is handled only when sale control and online mode are both on.
			// Otherwise the flag stays set for a later result.
			if (reversalPending && SdkConfig.isSaleControlEnabled()
					&& SdkConfig.isOnlineTransaction()) {
				
				// The decline setting is compared case-insensitively with the text "false", so
				// "FALSE" also skips the offline decline. The bypass flag takes the same path and
				// clears the pending reversal.
				if(SdkConfig.getOfflineDeclineSetting().equalsIgnoreCase("false") || SdkConfig.isDeclineCheckBypassed()) {
					reversalPending = false;
					notifySaleResponse(null, true);
				} else {
					// In this branch reversalPending stays true, so the next result with the same
					// config takes this path again.
					broadcastOfflineDecline(reason);
				}
				
				// Marks that this result already notified or broadcast, so the final
				// notifySaleResponse at the end of the method is skipped.
				handledDecline = 1;
				
			} else {
				if (SdkConfig.isSaleControlEnabled()) {
					notifySaleResponse(null, true);
				}
			}

			// reader is ready to process next card
			if (!SdkConfig.isOnlineTransaction()) {
				// The state is set to ready before the listener is told the result. A listener
				// that starts a new card read from the callback therefore sees the ready state.
				setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);

				if (result == TransactionResult.TERMINATED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_TERMINATED,
										null);
					}
				} else if (result == TransactionResult.DECLINED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_DECLINED,
										null);
					}
				} else if (result == TransactionResult.CANCELED_OR_TIMEOUT) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CANCELED_OR_TIMEOUT,
										null);
					}
				} else if (result == TransactionResult.CAPK_FAIL) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CAPK_FAIL,
										null);
					}
				} else if (result == TransactionResult.NOT_ICC) {
					// NOT_ICC enables fallback in both SdkConfig and cardData before the listener
					// is called, so the callback can offer fallback right away. NO_EMV_APPS below
					// does the same.
					SdkConfig.setFallbackAllowed(true);
					cardData.setAllowFallBack(true);

					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_NOT_ICC,
										null);
					}
				} else if (result == TransactionResult.SELECT_APP_FAIL) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_SELECT_APP_FAIL,
										null);
					}
				} else if (result == TransactionResult.DEVICE_ERROR) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_DEVICE_ERROR,
										null);
					}
				} else if (result == TransactionResult.APPLICATION_BLOCKED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_APPLICATION_BLOCKED,
										null);
					}
				} else if (result == TransactionResult.ICC_CARD_REMOVED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_ICC_CARD_REMOVED,
										null);
					}
				} else if (result == TransactionResult.CARD_BLOCKED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CARD_BLOCKED,
										null);
					}
				} else if (result == TransactionResult.CARD_NOT_SUPPORTED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CARD_NOT_SUPPORTED,
										null);
					}
				} else if (result == TransactionResult.CONDITION_NOT_SATISFIED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CONDITION_NOT_SATISFIED,
										null);
					}
				} else if (result == TransactionResult.INVALID_ICC_DATA) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_INVALID_ICC_DATA,
										null);
					}
				} else if (result == TransactionResult.MISSING_MANDATORY_DATA) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_MISSING_MANDATORY_DATA,
										null);
					}
				} else if (result == TransactionResult.NO_EMV_APPS) {
					SdkConfig.setFallbackAllowed(true);
					cardData.setAllowFallBack(true);

					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_NO_EMV_APPS,
										null);
					}
				} else if (result == TransactionResult.CARD_SCHEME_NOT_MATCHED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CARD_SCHEME_NOT_MATCHED,
										null);
					}
				} else if (result == TransactionResult.CANCELED) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_CANCELED,
										null);
					}
				} else if (result == TransactionResult.TIMEOUT) {
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.TRANSACTION_TIMEOUT,
										null);
					}
				} else {
					// Any result without its own branch is reported as UNKNOWN_ERROR. This
					// includes APPROVED in offline mode.
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener
								.onReturnWisePadOfflineCardTransactionResults(
										CheckCardProcessResults.UNKNOWN_ERROR,
										null);
					}
				}
			}
			
			// The started flags are cleared only in offline mode. Online they stay set until
			// something outside this method resets them.
			if (!SdkConfig.isOnlineTransaction()) {
				SdkConfig.setTransactionStarted(false);
				SdkConfig.setCardProcessStarted(false);
			}
			// last action once the result has been processed
			if (handledDecline == 0 && SdkConfig.isOnlineTransaction()) {
				notifySaleResponse(null, true);
			}
		}

		@Override
		public void onReturnUpdateGprsSettingsResult(boolean isSuccess,
				Hashtable<String, TerminalSettingStatus> iGprsSettingStatus) {
			// The per-setting status table is not forwarded; the listener gets only the success
			// flag and null. WiFi updates below do the same.
			if (mMswipeWisepadDeviceControllerResponseListener != null) {
				mMswipeWisepadDeviceControllerResponseListener
						.onReturnWispadNetwrokSettingInfo(
								WispadNetwrokSetting.WISEPAD_UpdateGprsSettingsResult,
								isSuccess, null);
			}
		}

		@Override
		public void onReturnUpdateWiFiSettingsResult(boolean isSuccess,
				Hashtable<String, TerminalSettingStatus> iWiFiSettingStatus) {
			if (mMswipeWisepadDeviceControllerResponseListener != null) {
				mMswipeWisepadDeviceControllerResponseListener
						.onReturnWispadNetwrokSettingInfo(
								WispadNetwrokSetting.WISEPAD_UpdateWiFiSettingsResult,
								isSuccess, null);
			}
		}

	}
}
