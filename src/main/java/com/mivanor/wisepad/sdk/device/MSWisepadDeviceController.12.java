/*
 * Runs as an Android Service around a BBDeviceController card reader, turning the reader's
 * callbacks into calls on one MSWisepadDeviceControllerResponseListener. It also records
 * transaction state and card and PIN details in a shared CardData and in the static SdkConfig. The
 * inner DeviceControllerListener handles the reader events. A check-card result resets
 * per-transaction data, then sends swipes and taps to onCardChecked and inserted chips to
 * startEmv. Amount, terminal-time and application-selection requests are answered or passed on,
 * and PIN results are stored and reported. Because each check-card result replaces cardData, later
 * PIN results are written into the CardData made by the most recent check-card result.
 */
package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.os.AsyncTask;
import android.os.Handler;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.BBDeviceController.BBDeviceControllerListener;
import com.bbpos.bbdevice.BBDeviceController.CheckCardResult;
import com.bbpos.bbdevice.BBDeviceController.NfcDetectCardResult;
import com.bbpos.bbdevice.BBDeviceController.PinEntryResult;
import com.bbpos.bbdevice.BBDeviceController.PinEntrySource;
import com.bbpos.bbdevice.BBDeviceController.TransactionType;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener.CheckCardProcessResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

public class MSWisepadDeviceController extends Service {
	BroadcastReceiver broadcastReceiver;
	private BBDeviceController deviceController;
	/**
	 * Every forwarding call below checks this for null first, so while it is null reader events
	 * still update state but nothing is reported.
	 */
	public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
	BBDeviceOTAController otaController = null;
	private ArrayList<BluetoothDevice> pairedDevices = new ArrayList<BluetoothDevice>();


	/**
	 * Chooses between the MAG and ICC PIN-entry process codes and decides whether a delayed
	 * online-process report follows a PIN result. Every check-card result clears it, and so does
	 * the end of every PIN result.
	 */
	private boolean magCardMode = false;
	private boolean reversalPending = false;
	/**
	 * These three flags carry the amount handshake across callbacks. amountEntered means an amount
	 * is ready, and amountSent stops it from being sent to the reader a second time.
	 */
	private boolean amountRequested = false;
	private boolean amountEntered = false;
	private boolean amountSent = false;

	/**
	 * Passed through removeChar with ',' before it is handed to the reader.
	 */
	private String amount = "0.00";
	/**
	 * A new instance replaces this on every check-card result, so data from an earlier card never
	 * reaches the next transaction's callbacks.
	 */
	private CardData cardData = new CardData();
	String deviceAddress="";
	String firmwareVersion ="";
	String lastStatusMessage ="";

	/**
	 * The background step always returns an empty string. On the UI thread the result is ignored
	 * and only the return value of connectDevice matters.
	 */
	private class BackgroundTask extends AsyncTask<String, Object, String> {
		protected String doInBackground(String... params) {
			return runInBackground(params);
		}

		protected void onPostExecute(String result) {
			handleResult(result);
		}

		// the following method is running on UI thread
		protected void handleResult(String result) {
			// notifyConnectionState runs only when connectDevice returns false.
			if (!connectDevice()) {
				notifyConnectionState();
			}
		}

		// the following method is running on background
		protected String runInBackground(String... params) {
			return "";
		}
	}

	/**
	 * Receives every reader callback and translates each reader enum into the response listener's
	 * own codes.
	 */
	private class DeviceControllerListener implements
			BBDeviceControllerListener {

		@Override
		public void onRequestPinEntry(PinEntrySource pinEntrySource) {
			// Both branches set the same transaction state and differ only in the process code
			// reported, MAG or ICC.
			if(magCardMode) {
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Request);
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_PIN_ENTRY_MAG_CARD,null);
				}
			} else {
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Request);
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_PIN_ENTRY_ICC_CARD,null);
				}
			}

		}

		@Override
		public void onRequestSelectApplication(ArrayList<String> applicationList) {
			if(mMswipeWisepadDeviceControllerResponseListener != null) {
				mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_SELECT_APPLICATION, applicationList);
			}
		}

		@Override
		public void onRequestSetAmount() {
			// The request is recorded before the code checks whether an amount can be answered
			// right away.
			amountRequested = true;
			MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_SetAmount);
			// The amount is sent only when it was entered and not yet sent. For example,
			// entered=true and sent=false sends it, then sets sent=true and entered=false, so a
			// repeat request in the same transaction sends nothing. The listener gets SET_AMOUNT
			// in every case.
			if(amountEntered && !amountSent) {
				deviceController.setAmount(removeChar(amount, ','), "",
						"356", transactionType, SdkConfig.currencyCharacters);
				amountSent = true;
				amountEntered = false;
			}
			if(mMswipeWisepadDeviceControllerResponseListener !=null) {
				mMswipeWisepadDeviceControllerResponseListener.onRequestWisePadCheckCardProcess(MSWisepadDeviceControllerResponseListener.CheckCardProcess.CheckCardProcess_SET_AMOUNT,null);
			}

		}

		@Override
		public void onRequestTerminalTime() {
			// Twelve digits from the device's local clock: two each for year, month, day, hour,
			// minute and second. For example, 15:04:05 ends in 150405.
			String dateFormat = "yyMMddHHmmss";
			java.text.DateFormat df = new SimpleDateFormat(dateFormat);
			Calendar cal = Calendar.getInstance();
			String terminalTime = df.format(cal.getTime());
			deviceController.sendTerminalTime(terminalTime);
		}

		@Override
		public void onReturnBatchData(String tlv) {
			// Once the TLV is parsed into cardData, TSI, TVR and the certificate are copied into
			// SdkConfig, but only when shouldSendEmvData is true.
			parseEmvTags(tlv);

			if (SdkConfig.shouldSendEmvData()) {
				SdkConfig.setTsi(cardData.getTSI());
				SdkConfig.setTvr(cardData.getTVR());
				SdkConfig.setCertif(cardData.getCertif());
			}
		}

		@Override
		public void onReturnCancelCheckCardResult(boolean isSuccess) {
			// The state is set and CANCEL_CHECK_CARD is reported whatever isSuccess holds.
			MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_CancelCheckCard);
			if(mMswipeWisepadDeviceControllerResponseListener !=null) {
				mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.CANCEL_CHECK_CARD,null);
			}
		}

		@Override
		public void onReturnCheckCardResult(CheckCardResult checkCardResult,
											Hashtable<String, String> decodeData) {
			// Global flags, cardData, magCardMode and the Ready state are reset before branching,
			// so each result starts clean. The MSR, TAP and inserted branches then set their own
			// state.
			SdkConfig.setOnlineEnabled(false);
			SdkConfig.setOfflineEnabled(false);
			SdkConfig.resetAll();
			cardData = new CardData();
			magCardMode = false;
			MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);
			// Swipe and tap both go through onCardChecked with the raw decode data. An inserted
			// card goes on to EMV, and every other result is only reported.
			if(checkCardResult == CheckCardResult.MSR) {
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Card);
				onCardChecked(checkCardResult, decodeData);

			} else if (checkCardResult == CheckCardResult.INSERTED_CARD) {
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_ICC_Card);
				// On the chip path, reversalPending is cleared, fallback is disabled and the
				// scheme is marked ICC in both cardData and SdkConfig, all before startEmv begins.
				reversalPending = false;
				SdkConfig.setIccFlow(false);
				cardData.setAllowFallBack(false);
				cardData.setCardSchemeResults(CARDSCHEMERRESULTS.ICC_CARD);
				SdkConfig.setCardSchemeResults(CARDSCHEMERRESULTS.ICC_CARD);
				startEmv();
			} else if (checkCardResult == CheckCardResult.NO_CARD) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.NO_CARD,null);
				}
			} else if (checkCardResult == CheckCardResult.NOT_ICC) {
				// NOT_ICC is the only branch that sets iccFlow true and allows fallback on the new
				// cardData.
				SdkConfig.setIccFlow(true);
				cardData.setAllowFallBack(true);
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.NOT_ICC, null);
				}
			} else if(checkCardResult == CheckCardResult.BAD_SWIPE) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.BAD_SWIPE,null);
				}
			} else if(checkCardResult == CheckCardResult.MAG_HEAD_FAIL) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.MAG_HEAD_FAIL,null);
				}
			}
			else if(checkCardResult == CheckCardResult.USE_ICC_CARD) {
				// USE_ICC_CARD is reported with the BAD_SWIPE code, so the listener receives the
				// same value as a bad swipe.
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.BAD_SWIPE,null);
				}
			} else if(checkCardResult == CheckCardResult.TAP_CARD_DETECTED){
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Card_TAP);
				onCardChecked(checkCardResult, decodeData);
			}
		}

		@Override
		public void onReturnDeviceInfo(Hashtable<String, String> decodeData) {
			if(mMswipeWisepadDeviceControllerResponseListener !=null) {
				mMswipeWisepadDeviceControllerResponseListener.onReturnDeviceInfo(decodeData);
			}
		}

		@Override
		public void onReturnNfcDataExchangeResult(boolean isSuccess,
				Hashtable<String, String> mapData) {
			if(mMswipeWisepadDeviceControllerResponseListener !=null) {
				mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDataExchangeResult(isSuccess,mapData);
			}
		}

		@Override
		public void onReturnNfcDetectCardResult(NfcDetectCardResult detectResult,
				Hashtable<String, Object> mapData) {

			// Each reader NFC value maps to the listener's value of the same name with an NFC_
			// prefix, and mapData is passed on unchanged. Any value not listed here is not
			// forwarded.
			if(detectResult == NfcDetectCardResult.WAITING_FOR_CARD) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_WAITING_FOR_CARD,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.CARD_DETECTED) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_CARD_DETECTED,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.WAITING_CARD_REMOVAL) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_WAITING_CARD_REMOVAL,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.CARD_REMOVED) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_CARD_REMOVED,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.TIMEOUT) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_TIMEOUT,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.CARD_NOT_SUPPORTED) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_CARD_NOT_SUPPORTED,mapData);
				}
			} else if(detectResult == NfcDetectCardResult.MULTIPLE_CARD_DETECTED) {
				if(mMswipeWisepadDeviceControllerResponseListener !=null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnNfcDetectCardResult(MSWisepadDeviceControllerResponseListener.NfcDetectCardResult.NFC_MULTIPLE_CARD_DETECTED,mapData);
				}
			}
		}

		@Override
		public void onReturnPinEntryResult(PinEntryResult pinResult,
										   Hashtable<String, String> decodeData) {
			// Any PIN result not matched below keeps PIN_UNKNOWN_ERROR and isOnline false, so it
			// is reported at once through the else branch.
			CheckCardProcessResults results = CheckCardProcessResults.PIN_UNKNOWN_ERROR;
			Boolean isOnline = false;
			// This starts false and is set true only on ENTERED.
			SdkConfig.setPinEntered(false);

			if (pinResult == PinEntryResult.ENTERED) {
				cardData.setPin(true);
				SdkConfig.setPinEntered(true);
				SdkConfig.setPinCompleted(true);
				SdkConfig.setPinBypassed(false);
				cardData.setSignatureRequired(false);
				results = CheckCardProcessResults.PIN_ENTERED;
				isOnline = true;
				// The encrypted PIN block always goes into SdkConfig, but it is copied into
				// cardData only when the run mode is APP.
				if (decodeData.containsKey("epb")) {
					SdkConfig.epbValue = decodeData.get("epb");
					if (SdkConfig.runMode == SdkConfig.RunMode.APP) {
						cardData.setEPB(decodeData.get("epb"));
					}
				}
				// The KSN is cleared before the lookup, so a KSN from an earlier PIN cannot remain
				// when decodeData has no ksn key.
				SdkConfig.ksnValue = "";
				cardData.setEPBKsn("");
				if (decodeData.containsKey("ksn")) {
					SdkConfig.ksnValue = decodeData.get("ksn");
					if (SdkConfig.runMode == SdkConfig.RunMode.APP) {
						cardData.setEPBKsn(decodeData.get("ksn"));
					}
				}

			} else if (pinResult == PinEntryResult.BYPASS) {
				results = CheckCardProcessResults.PIN_BYPASS;
				SdkConfig.setPinBypassed(true);
				isOnline = true;
			} else if (pinResult == PinEntryResult.CANCEL) {
				results = CheckCardProcessResults.PIN_CANCEL;
			} else if (pinResult == PinEntryResult.TIMEOUT) {
				results = CheckCardProcessResults.PIN_TIMEOUT;
			} else if (pinResult == PinEntryResult.WRONG_PIN_LENGTH) {
				results = CheckCardProcessResults.PIN_WRONG_PIN_LENGTH;
			} else if (pinResult == PinEntryResult.INCORRECT_PIN) {
				results = CheckCardProcessResults.PIN_INCORRECT_PIN;
			}
			// The Handler is bound to the looper of the calling thread. Posted runnables run only
			// after this method returns, which is after magCardMode has been cleared at the end.
			Handler handler = new Handler();

			if(isOnline) {
				if (results == CheckCardProcessResults.PIN_BYPASS) {
					// The bypass report is posted rather than made directly, so it reaches the
					// listener after this callback has finished.
					handler.post(new Runnable() {
						@Override
						public void run() {
							MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
							Hashtable decodeData = new Hashtable<>();
							decodeData.put("cardData", cardData);
							if (mMswipeWisepadDeviceControllerResponseListener != null) {
								mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.PIN_BYPASS, decodeData);
							}
						}
					});
				}

				// Unlike bypass, an entered PIN is reported right away, with the same cardData
				// under the "cardData" key.
				if (results == CheckCardProcessResults.PIN_ENTERED) {
					MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
					Hashtable decodeData1 = new Hashtable<>();
					decodeData1.put("cardData", cardData);
					if (mMswipeWisepadDeviceControllerResponseListener != null) {
						mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.PIN_ENTERED, decodeData1);
					}
					handler.post(new Runnable() {
						@Override
						public void run() {

						}
					});
				}

				// magCardMode is read here, before it is cleared below. In MAG mode an entered or
				// bypassed PIN is followed 100 ms later by ON_REQUEST_ONLINEPROCESS, carrying the
				// same cardData.
				if(magCardMode) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_MAG_Online_Process);
							Hashtable decodeData1 = new Hashtable<>();
							decodeData1.put("cardData", cardData);
							if (mMswipeWisepadDeviceControllerResponseListener != null) {
								mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(CheckCardProcessResults.ON_REQUEST_ONLINEPROCESS, decodeData1);
							}
						}
					}, 100L);
				}
			} else {
				// Cancel, timeout, wrong length, incorrect PIN and unknown results are reported
				// straight away with the current cardData, and no online step follows.
				MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Results);
				Hashtable decodeData1 = new Hashtable<>();
				decodeData1.put("cardData", cardData);
				if (mMswipeWisepadDeviceControllerResponseListener != null) {
					mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(results, decodeData1);
				}
			}

			// After this reset, the next PIN request reports the ICC process code unless the mode
			// is set again.
			magCardMode = false;
		}
	}

}
