package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.content.BroadcastReceiver;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.SdkConfig;
import java.util.Hashtable;

	/**
	 * Android Service that owns the card-reader session state (connection, reversal, online-cancel
	 * flags) and relays reader events to one response listener.
	 */
	public class MSWisepadDeviceController extends Service {
	/**
	 * Broadcast receiver for handling events
	 */
	BroadcastReceiver broadcastReceiver;
	private boolean onlineProcessCanceled;
	BBDeviceOTAController otaController = null;
	// val for connection
	private WisePadConnection connectionState = WisePadConnection.WisePadConnection_NOT_CONNECTED;
	private boolean reversalPending = false;
	private boolean connected;
	/**
	 * Empty until an address is set. It is not read by the shown callbacks.
	 */
	String deviceAddress = "";
	/**
	 * May be null. Every callback that reports to it checks for null first.
	 */
	public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;
	/**
	 * Non-static inner class, so each callback reads and writes the enclosing controller's fields
	 * directly. Callbacks may arrive while a sale is running, which changes how errors are routed.
	 */
	class DeviceEventListener implements BBDeviceController.BBDeviceControllerListener {

		@Override
		public void onError(BBDeviceController.Error error, String errorMessage) {
            // The transaction state is reset to Ready first, for every error and whether or not a
            // sale is in progress. A listener reacting to the error therefore already sees Ready.
            MSWisepadDeviceController.this.setTransactionState(WisePadTransactionState.WisePadTransactionState_Ready);

			// errors are only forwarded to the listener while no sale is in progress
			if(!SdkConfig.isSaleInProgress()){
					/* bluetooth failed to start */
				if (error == BBDeviceController.Error.FAIL_TO_START_BT)
				{
					// Only the Bluetooth start failure and the Bluetooth permission denial clear
					// the connection fields. Every other error leaves connectionState and
					// connected as they were.
					MSWisepadDeviceController.this.connectionState  = WisePadConnection.WisePadConnection_DIS_CONNECTED;
					MSWisepadDeviceController.this.connected        = false;
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						// This case is reported as a connection result, not through onError, and
						// the second argument is always null.
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection( WisePadConnection.WisePadConnection_FAIL_TO_START_BT,null);
					}
				}
				else if (error == BBDeviceController.Error.BLUETOOTH_PERMISSION_DENIED)
				{
					// Same reset as the start failure, but this case is reported through onError.
					MSWisepadDeviceController.this.connectionState  = WisePadConnection.WisePadConnection_DIS_CONNECTED;
					MSWisepadDeviceController.this.connected        = false;
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.BLUETOOTH_PERMISSION_DENIED, errorMessage);
					}
				}
				else if (error == BBDeviceController.Error.USB_DEVICE_PERMISSION_DENIED)
				{
					// A USB permission denial leaves the connection fields unchanged.
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						// Each branch checks the listener for null because no listener may be
						// registered. In that case the error is dropped, apart from the state
						// reset and the flag handling below.
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_DEVICE_PERMISSION_DENIED, errorMessage);					}

				}
				/* unknown error  */
				else if (error == BBDeviceController.Error.UNKNOWN)
				{
					// An error value matched by none of these branches falls through silently.
					// Only the state reset and the sale-flag handling after the chain apply to it.
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.UNKNOWN, errorMessage);
					}
				}
			 	/* cmd not available  */
				else if (error == BBDeviceController.Error.CMD_NOT_AVAILABLE)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CMD_NOT_AVAILABLE, errorMessage);
					}
				}
				/* timeout  */
				else if (error == BBDeviceController.Error.TIMEOUT)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_DEVICE_PERMISSION_DENIED, errorMessage);
					}

				}
				/* device busy  */
				else if (error == BBDeviceController.Error.DEVICE_BUSY)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.DEVICE_BUSY, errorMessage);
					}
				}
				/* input out of range  */
				else if (error == BBDeviceController.Error.INPUT_OUT_OF_RANGE)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_OUT_OF_RANGE, errorMessage);
					}
				}
				/* input invalid format  */
				else if (error == BBDeviceController.Error.INPUT_INVALID_FORMAT)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_INVALID_FORMAT, errorMessage);
					}
				}
				/* input invalid  */
				else if (error == BBDeviceController.Error.INPUT_INVALID)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_INVALID, errorMessage);
					}
				}
				/* input invalid format  */
				else if (error == BBDeviceController.Error.INPUT_INVALID_FORMAT)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INPUT_INVALID_FORMAT,  errorMessage);
					}
				}
				/* cashback not supported  */
				else if (error == BBDeviceController.Error.CASHBACK_NOT_SUPPORTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CASHBACK_NOT_SUPPORTED, errorMessage);
					}
				}
				/* crc error  */
				else if (error == BBDeviceController.Error.CRC_ERROR)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CRC_ERROR, errorMessage);
					}
				}
				/* com error  */
				else if (error == BBDeviceController.Error.COMM_ERROR)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.COMM_ERROR, errorMessage);
					}
				}
				/* volume warning  */
				else if (error == BBDeviceController.Error.VOLUME_WARNING_NOT_ACCEPTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.VOLUME_WARNING_NOT_ACCEPTED, errorMessage);
					}
				}
				/* failed to start audio  */
				else if (error == BBDeviceController.Error.FAIL_TO_START_AUDIO)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.FAIL_TO_START_AUDIO, errorMessage);
					}
				}
				/* invalid fun .in current connect mode  */
				else if (error == BBDeviceController.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, errorMessage);
					}
				}
				/* comm link uninitialized  */
				else if (error == BBDeviceController.Error.COMM_LINK_UNINITIALIZED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.COMM_LINK_UNINITIALIZED, errorMessage);
					}
				}
		    	/* failed to start serial  */
				else if (error == BBDeviceController.Error.FAIL_TO_START_SERIAL)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.FAIL_TO_START_SERIAL, errorMessage);
					}
				}
		    	/* usb device not found  */
				else if (error == BBDeviceController.Error.USB_DEVICE_NOT_FOUND)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_DEVICE_NOT_FOUND, errorMessage);
					}
				}
		    	/* usb not supported  */
				else if (error == BBDeviceController.Error.USB_NOT_SUPPORTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_NOT_SUPPORTED, errorMessage);
					}
				}
		    	/* channel buffer full  */
				else if (error == BBDeviceController.Error.CHANNEL_BUFFER_FULL)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.CHANNEL_BUFFER_FULL, errorMessage);
					}
				}
		    	/* usb not supported  */
				else if (error == BBDeviceController.Error.USB_NOT_SUPPORTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.USB_NOT_SUPPORTED, errorMessage);
					}
				}
		    	/* hardware not supported  */
				else if (error == BBDeviceController.Error.HARDWARE_NOT_SUPPORTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.HARDWARE_NOT_SUPPORTED, errorMessage);
					}
				}
		    	/* tamper  */
				else if (error == BBDeviceController.Error.TAMPER)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.TAMPER, errorMessage);
					}
				}
				else if (error == BBDeviceController.Error.PCI_ERROR)
				{
					// Forwarded unchanged, like the other one-to-one mappings.
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.PCI_ERROR, errorMessage);
					}
				}
			 	/* audio permission denied  */
				else if (error == BBDeviceController.Error.AUDIO_PERMISSION_DENIED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.AUDIO_PERMISSION_DENIED, errorMessage);
					}
				}
				/* bluetooth location permission denied  */
				else if (error == BBDeviceController.Error.BLUETOOTH_LOCATION_PERMISSION_DENIED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.BLUETOOTH_LOCATION_PERMISSION_DENIED, errorMessage);
					}
				}
				/* serial permission denied  */
				else if (error == BBDeviceController.Error.SERIAL_PERMISSION_DENIED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.SERIAL_PERMISSION_DENIED, errorMessage);
					}
				}
				/* bluetooth v4 not supported  */
				else if (error == BBDeviceController.Error.BTV4_NOT_SUPPORTED)
				{
					if (MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener != null) {
						MSWisepadDeviceController.this.mMswipeWisepadDeviceControllerResponseListener.onError(MSWisepadDeviceControllerResponseListener.Error.BTV4_NOT_SUPPORTED, errorMessage);
					}
				}
			}

			// This runs after the forwarding chain for every error, including ones the chain did
			// not match.
			if(SdkConfig.isSaleInProgress()==false){
				// With no sale in progress, both sale flags are cleared so that a later sale
				// starts from a clean state.
				SdkConfig.setSaleInitiated(false);
				SdkConfig.setSaleProcessing(false);
			}else {
				// During a sale, errors never reach onError. They surface only as a sale response,
				// and only when one is still pending. Otherwise nothing is reported beyond the
				// Ready state.
				if(SdkConfig.isSaleResponsePending()){
					 // A null result with the flag set is how an error ending an in-progress sale
					 // is reported.
					 notifySaleResponse(null,true);
				}
			}
		}

		/**
		 * Called for each PIN digit change so the caller can show masking characters.
		 */
		@Override
		public void onRequestDisplayAsterisk(int asteriskCount) {
			// The count travels as a string in a one-entry table. For example, 4 digits entered
			// gives {"key" -> "4"}.
			Hashtable<String, String> decodeData = new Hashtable<String, String>();
			decodeData.put("key", "" + asteriskCount);
			// The state is set before the listener is called, so the listener observes
			// Pin_Entry_Asterisk while handling the event.
			setTransactionState(WisePadTransactionState.WisePadTransactionState_Pin_Entry_Asterisk);

			// This goes through the offline card-result callback tagged PIN_Asterisk. Listeners
			// must tell it apart from real card results by that tag.
			if (mMswipeWisepadDeviceControllerResponseListener != null)
				mMswipeWisepadDeviceControllerResponseListener.onReturnWisePadOfflineCardTransactionResults(MSWisepadDeviceControllerResponseListener.CheckCardProcessResults.PIN_Asterisk, decodeData);
		}

	}
}
