package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;
import com.mivanor.wisepad.sdk.data.SdkConfig;

/**
 * Service that holds the Bluetooth connection state and passes device and OTA controller events on
 * to the registered response listeners.
 */
public class MSWisepadDeviceController extends Service  {

	BroadcastReceiver broadcastReceiver;

	public MSWisepadDeviceControllerResponseListener mMswipeWisepadDeviceControllerResponseListener;

	private boolean 	connected;

	BBDeviceOTAController otaController = null;
	public MSWisepadOTADeviceControllerResponseListener mMSWisepadOTADeviceControllerResponseListener = null;

	// Keep track of the Connection State
	private WisePadConnection connectionState = WisePadConnection.WisePadConnection_NOT_CONNECTED;

	// Check Card Mode used when the card check is started again
	private WisepadCheckCardMode checkCardMode        = WisepadCheckCardMode.SWIPE_OR_INSERT;

	// Connected Bluetooth Device
	private BluetoothDevice bluetoothDevice = null;

	String deviceAddress = "";


	/**
	 * Turns OTA controller results into calls on the OTA response listener; every call is skipped
	 * while that listener is null.
	 */
	class OtaEventListener implements BBDeviceOTAController.BBDeviceOTAControllerListener {

		/**
		 * Progress is passed on unchanged, with no scaling or range check.
		 */
		public void onReturnOTAProgress(double progress) {

			if(mMSWisepadOTADeviceControllerResponseListener != null){
				mMSWisepadOTADeviceControllerResponseListener.onReturnWisePadOTAResults(MSWisepadOTADeviceControllerResponseListener.OTAWisePadResults.PROGRESS, progress);
			}

		}

		/**
		 * Config update, firmware update and key injection results all map the same way: SUCCESS
		 * reports COMPLTED at 100.0, each other known result becomes the error of the same name,
		 * and anything else is dropped.
		 */
		public void onReturnRemoteConfigUpdateResult(BBDeviceOTAController.OTAResult result, String arg1) {

			switch(result) {

				case SUCCESS:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onReturnWisePadOTAResults(MSWisepadOTADeviceControllerResponseListener.OTAWisePadResults.COMPLTED, 100.0);
					}
					break;
				case BATTERY_LOW_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.BATTERY_LOW_ERROR);
					}
					break;
				case DEVICE_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.DEVICE_COMM_ERROR);
					}
					break;
				case FAILED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.FAILED);
					}
					break;
				case NO_UPDATE_REQUIRED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						// NO_UPDATE_REQUIRED arrives through onError, so listeners must not treat
						// every error as a failure.
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.NO_UPDATE_REQUIRED);
					}
					break;
				case SERVER_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SERVER_COMM_ERROR);
					}
					break;
				case SETUP_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SETUP_ERROR);
					}
					break;
				case STOPPED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.STOPPED);
					}
					break;
				default:
					break;

			}

		}

		/**
		 * Same mapping as the config update result; arg1 is not passed on.
		 */
		public void onReturnRemoteFirmwareUpdateResult(BBDeviceOTAController.OTAResult result, String arg1) {

			switch(result) {

				case SUCCESS:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onReturnWisePadOTAResults(MSWisepadOTADeviceControllerResponseListener.OTAWisePadResults.COMPLTED, 100.0);
					}
					break;
				case BATTERY_LOW_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.BATTERY_LOW_ERROR);
					}
					break;
				case DEVICE_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.DEVICE_COMM_ERROR);
					}
					break;
				case FAILED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.FAILED);
					}
					break;
				case NO_UPDATE_REQUIRED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.NO_UPDATE_REQUIRED);
					}
					break;
				case SERVER_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SERVER_COMM_ERROR);
					}
					break;
				case SETUP_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SETUP_ERROR);
					}
					break;
				case STOPPED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.STOPPED);
					}
					break;
				default:
					break;

			}

		}

		/**
		 * Same mapping as the config update result; listeners cannot tell which kind of OTA
		 * operation completed.
		 */
		public void onReturnRemoteKeyInjectionResult(BBDeviceOTAController.OTAResult result, String arg1) {

			switch(result) {

				case SUCCESS:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onReturnWisePadOTAResults(MSWisepadOTADeviceControllerResponseListener.OTAWisePadResults.COMPLTED, 100.0);
					}
					break;
				case BATTERY_LOW_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.BATTERY_LOW_ERROR);
					}
					break;
				case DEVICE_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.DEVICE_COMM_ERROR);
					}
					break;
				case FAILED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.FAILED);
					}
					break;
				case NO_UPDATE_REQUIRED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.NO_UPDATE_REQUIRED);
					}
					break;
				case SERVER_COMM_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SERVER_COMM_ERROR);
					}
					break;
				case SETUP_ERROR:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.SETUP_ERROR);
					}
					break;
				case STOPPED:
					if(mMSWisepadOTADeviceControllerResponseListener != null){
						mMSWisepadOTADeviceControllerResponseListener.onError(MSWisepadOTADeviceControllerResponseListener.Error.STOPPED);
					}
					break;
				default:
					break;

			}

		}

	}

	/**
	 * Handles device controller callbacks: keeps the connection fields current and forwards events
	 * to the device response listener when one is set.
	 */
	class DeviceEventListener implements BBDeviceController.BBDeviceControllerListener {

		/**
		 * Runs on its own thread so the listener callback returns at once; the delay gives the
		 * reader time before a new check is issued.
		 */
		void scheduleCheckCard() {

			// Starts the card check again with the current mode after a short delay
			Thread delayThread = new Thread(new Runnable() {
				public void run() {

					try {
						// A failed or interrupted sleep is ignored, so the card check still
						// restarts, just possibly sooner than 500 ms.
						Thread.sleep(500);
					} catch (Exception ex) {

					}
					// Reads checkCardMode when the thread wakes, not when it was scheduled, so a
					// mode change made during the delay is the one used.
					checkCard(checkCardMode);
				}
			});

			delayThread.start();

		}

		public  void onBTConnected(final BluetoothDevice device) {

			Boolean reset = false;
			// Both report flags are cleared on every connect and disconnect so no state or busy
			// report carries over from a previous session.
			SdkConfig.setReportState(reset);
			SdkConfig.setReportBusy(reset);

			bluetoothDevice = device;

			// The device is stored before the init task starts, so the task can read it; connected
			// and connectionState are not set here.
			new ConnectionInitTask().execute(new String[0]);

		}

		public  void onBTDisconnected() {
			Boolean reset = false;
			// Disconnect clears connected and sets DIS_CONNECTED before notifying, so a listener
			// that queries the controller sees the new state.
			connected = false;

			connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;

			SdkConfig.setReportState(reset);
			SdkConfig.setReportBusy(reset);

			if(mMswipeWisepadDeviceControllerResponseListener != null) {

				// No device is passed on disconnect; listeners must accept null here.
				mMswipeWisepadDeviceControllerResponseListener.onReturnWisepadConnection(connectionState, null);

			}

		}

		/**
		 * A scan timeout only updates the state; no listener is told, unlike a disconnect.
		 */
		public  void onBTScanTimeout() {
			connectionState = WisePadConnection.WisePadConnection_DIS_CONNECTED;
		}

		public  void onBatteryLow(BBDeviceController.BatteryStatus status) {

			// Only LOW and CRITICALLY_LOW are shown; any other battery status is ignored.
			if (status == BBDeviceController.BatteryStatus.LOW) {

				if (mMswipeWisepadDeviceControllerResponseListener != null) {

					mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.LOW);
				}

			} else if (status == BBDeviceController.BatteryStatus.CRITICALLY_LOW) {

				if (mMswipeWisepadDeviceControllerResponseListener != null) {

					mMswipeWisepadDeviceControllerResponseListener.onRequestDisplayWispadStatusInfo(MSWisepadDeviceControllerResponseListener.DisplayText.CRITICALLY_LOW);

				}

			}

		}

	}
}
