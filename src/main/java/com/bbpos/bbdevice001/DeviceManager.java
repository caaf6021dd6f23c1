/*
 * Fronts a card reader for an Android app. Public commands go either to a shared
 * BBDeviceController, once connectBluetooth has built one, or to a CommandDispatcher that runs
 * audio, Bluetooth, serial or USB links itself. Replies come back through the protected notify
 * methods, most of which only post a DeviceListener call to the Handler created with the manager.
 * A headset broadcast receiver tracks whether a reader with a microphone is plugged in and steers
 * the music-stream volume. Session key and tag are kept per instance and mirrored into
 * SessionStore. stopCurrentMode unregisters the receiver, after which guarded calls throw
 * IllegalStateException.
 */
package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import com.bbpos.audio.EmvTypes;
import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.ota.BBDeviceOTAController;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Static fields (controller, audio, audioRestarting, pendingAmount and the serial helpers) are
 * shared by every instance in the process. The listener, dispatcher, connectors, handler and
 * session values belong to one instance.
 */
public class DeviceManager {
	private static final String TAG = "com.bbpos.bbdevice001.f";

	public enum ConfirmResult {
		CANCELLED_BY_COMMAND,
		DISPLAY_END,
		CONFIRM_BUTTON_PRESSED,
		CANCEL_BUTTON_PRESSED,
		BUTTON_CONFIRMATION_TIMEOUT
	}
	public enum DisplayMode {
		DISPLAY_ONLY,
		DISPLAY_WITH_CONFIRM_BUTTONS
	}
	public enum AmountType {
		AMOUNT_ONLY,
		AMOUNT_AND_CASHBACK,
		CASHBACK_ONLY,
		TIPS_ONLY,
		AMOUNT_AND_TIPS
	}
	/**
	 * Hardware variant chosen by getModel. WisePOS1 is the only variant that goes through
	 * PowerController in initSerialDevice and has its native status checked in loadNativeLibs.
	 */
	protected enum WisePosModel {
		WisePOS1,
		WisePOS2,
		WisePOS1_1
	}
	public enum VasStatus {
		SUCCESS,
		VAS_DATA_NOT_FOUND,
		VAS_DATA_NOT_ACTIVATED,
		USER_INTERVENTION_REQUIRED,
		INCORRECT_COMMAND_DATA,
		UNSUPPORTED_APP_VERSION,
		NON_VAS_CARD_DETECTED
	}
	public enum ReaderMode {
		VAS,
		DUAL,
		SINGLE,
		PAYMENT
	}
	public enum LedMode {
		DEFAULT,
		ON,
		OFF,
		FLASH
	}
	/**
	 * The selection result.
	 *
	 * For {@link DeviceManager.DeviceListener#onEvent(DeviceManager.SelectionResult, int)}.
	 */
	public enum SelectionResult {
		/** The selection is successful. */
		SUCCESS,
		/** The selection is cancelled. */
		CANCEL,
		/** The selection is timed out. */
		TIMEOUT,
		/** The selection is invalid. */
		INVALID_SELECTION
	}
	/**
	 * Session errors
	 *
	 * For {@link DeviceManager.DeviceListener#onEvent(SessionError, String)}.
	 */
	public enum SessionError {
		/**
		 * The firmware version is not supported.
		 */
		SessionError_FirmwareNotSupported,
		/**
		 * Invalid session
		 */
		SessionError_InvalidSession,
		/**
		 * Invalid vendor token
		 */
		SessionError_InvalidVendorToken,
		/**
		 * Session not initialized
		 */
		SessionError_SessionNotInitialized,
	}
	public enum CapkStatus {
		SUCCESS, ALERT
	}
	public enum ReadState {
		NOT_READY,
		IDLE,
		READY_TO_READ,
		PROCESSING,
		CARD_READ_SUCCESS,
		PROCESSING_ERROR_OR_CARD_NOT_REMOVED
	}
	public enum ReadMode {
		READ_1ST,
		READ_NEXT
	}
	/**
	 * EMV card events.
	 *
	 * For {@link DeviceManager.DeviceListener#onEvent(CardEvent, Hashtable)}.
	 */
	public enum CardEvent {
		/** Waiting for card detection. */
		WAITING_FOR_CARD,
		/** The card has been detected. */
		CARD_DETECTED,
		/** Waiting for removal of the card. */
		WAITING_CARD_REMOVAL,
		/** The card has been removed. */
		CARD_REMOVED,
		/** The session has timed out. */
		TIMEOUT,
		/** Card not supported. */
		CARD_NOT_SUPPORTED,
		/** Multiple cards detected. */
		MULTIPLE_CARD_DETECTED
	}
	protected enum ReadType {
		GENERAL,
		GPRS,
		WIFI,
		AID
	}
	public enum OperationResult {
		SUCCESS,
		FAIL,
		CANCEL,
		TIMEOUT,
		NOT_DEFINE,
		INVESTIGATE
	}
	public enum TestItem {
		TEST_UID,
		TEST_BUZZER,
		TEST_KEYPAD,
		TEST_LCD,
		TEST_ICC,
		TEST_MAGHEAD,
		TEST_LED,
		TEST_EXTFLASH,
		TEST_NFC,
		TEST_BLUETOOTH,
		TEST_TAMPER,
		TEST_SAMCARD,
		TEST_GPIO,
		TEST_NFC_CARRIER
	}
	public enum TransactionType {
		GOODS,
		SERVICES,
		CASHBACK,
		INQUIRY,
		TRANSFER,
		PAYMENT,
		REFUND,
		VOID,
		REVERSAL
	}
	/**
	 * The final EMV transaction result.
	 *
	 * For {@link DeviceManager.DeviceListener#onEvent(EmvResult)}.
	 */
	public enum EmvResult {
		/** The transaction has been approved. */
		APPROVED,
		/** The transaction has been terminated. */
		TERMINATED,
		/** The transaction has been declined. */
		DECLINED,
		/** The transaction has been cancelled or timed out. */
		CANCELED_OR_TIMEOUT,
		/** CAPK failure. */
		CAPK_FAIL,
		/** This is not an "Integrated Circuit Card" type. */
		NOT_ICC,
		/** The card has been blocked. */
		CARD_BLOCKED,
		/** The reader has detected an error. */
		DEVICE_ERROR,
		/** This card is not supported. */
		CARD_NOT_SUPPORTED,
		/** A mandatory data is missing. */
		MISSING_MANDATORY_DATA,
		/** No EMV application detected. */
		NO_EMV_APPS,
		/** The data on the EMV card is invalid. */
		INVALID_ICC_DATA,
		/** The condition is not satisfied. */
		CONDITION_NOT_SATISFIED,
		/** The application was blocked. */
		APPLICATION_BLOCKED,
		/** The card was removed. */
		ICC_CARD_REMOVED,
		/** Transaction was not accepted. */
		NOT_ACCEPTED,
		/** Select application(s) failed. */
		SELECT_APP_FAIL,
		/** The transaction has been cancelled. */
		CANCELED,
		/** The transaction has timed out. */
		TIMEOUT
	}
	public enum UpdateStatus {
		SUCCESS,
		TAG_NOT_FOUND,
		INVALID_LENGTH,
		INVALID_TLV_FORMAT,
		BOOTLOADER_NOT_SUPPORTED,
		TAG_NOT_ALLOWED_TO_ACCESS,
		USER_DEFINED_DATA_NOT_ENALBLED,
		TAG_NOT_WRITTEN_CORRECTLY,
		INVALID_VALUE
	}
	/**
	 * Library status.
	 *
	 * For {@link DeviceManager#loadNativeLibs()}.
	 */
	public enum LibStatus {
		OK,
		POS_LIB_ERROR,
		POS_LIB_NOT_FOUND,
		SERIAL_PORT_LIB_ERROR,
		SERIAL_PORT_LIB_NOT_FOUND
	}
	public enum PrintResult {
		SUCCESS,
		NO_PAPER_OR_COVER_OPENED,
		WRONG_PRINTER_COMMAND,
		OVERHEAT,
		PRINTER_ERROR
	}
	/**
	 * For {@link DeviceManager.DeviceListener#onEvent(InputSource)}.
	 */
	public enum InputSource {
		PHONE,
		KEYPAD
	}
	public enum PinResult {
		ENTERED,
		BYPASS,
		CANCEL,
		TIMEOUT,
		KEY_ERROR,
		WRONG_PIN_LENGTH,
		INCORRECT_PIN
	}
	public enum PinEntryStatus {
		ENTERED,
		TIMEOUT,
		CANCEL,
		WRONG_LENGTH,
		BYPASS
	}
	public enum ErrorCode {
		CMD_NOT_AVAILABLE,
		CMD_NOT_SUPPORT,
		COMM_ERROR,
		COMM_LINK_UNINITIALIZED,
		CRC_ERROR,
		DEVICE_BUSY,
		FIRMWARE_NOT_SUPPORTED,
		INPUT_INVALID,
		CASHBACK_NOT_SUPPORTED,
		TIMEOUT,
		UNKNOWN,
		VOLUME_WARNING_NOT_ACCEPTED,
		WAITING_FOR_DEVICE,
		INVALID_FUNCTION_IN_CURRENT_MODE,
		ILLEGAL_STATE,
		FAIL_TO_START_BTV2,
		FAIL_TO_START_BTV4,
		FAIL_TO_START_AUDIO,
		BTV4_NOT_SUPPORTED,
		FAIL_TO_START_SERIAL,
		USB_DEVICE_NOT_FOUND,
		USB_DEVICE_PERMISSION_DENIED,
		USB_NOT_SUPPORTED,
		CHANNEL_BUFFER_FULL,
		BLUETOOTH_PERMISSION_DENIED,
		HARDWARE_NOT_SUPPORTED,
		TAMPER,
		PCI_ERROR
	}
	public enum PaddingMethod {
		ZERO_PADDING,
		PKCS7
	}
	public enum CipherMethod {
		TDES_ECB,
		TDES_CBC,
		AES_ECB,
		AES_CBC,
		MAC_ANSI_X9_9,
		MAC_ANSI_X9_19,
		MAC_METHOD_1,
		MAC_METHOD_2
	}
	public enum KeyUsage {
		TEK,
		TAK,
		TPK
	}
	public enum KeySource {
		BY_DEVICE_16_BYTES_RANDOM_NUMBER,
		BY_DEVICE_8_BYTES_RANDOM_NUMBER,
		BOTH,
		BY_SERVER_16_BYTES_WORKING_KEY,
		BY_SERVER_8_BYTES_WORKING_KEY,
		STORED_IN_DEVICE_16_BYTES_KEY
	}
	public enum EmvStartMode {
		START,
		START_WITH_FORCE_ONLINE
	}
	public enum DisplayMessage {
		AMOUNT,
		AMOUNT_OK_OR_NOT,
		APPROVED,
		CALL_YOUR_BANK,
		CANCEL_OR_ENTER,
		CARD_ERROR,
		DECLINED,
		ENTER_AMOUNT,
		ENTER_PIN,
		INCORRECT_PIN,
		INSERT_CARD,
		NOT_ACCEPTED,
		PIN_OK,
		PLEASE_WAIT,
		PROCESSING_ERROR,
		REMOVE_CARD,
		USE_CHIP_READER,
		USE_MAG_STRIPE,
		TRY_AGAIN,
		WELCOME,
		INSERT_OR_TAP_CARD,
		PROCESSING,
		INSERT_OR_SWIPE_CARD,
		PRESENT_ONLY_ONE_CARD,
		APPROVED_PLEASE_SIGN,
		AUTHORISING,
		INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
		REFER_TO_YOUR_PAYMENT_DEVICE,
		TAP_CARD_AGAIN,
		LAST_PIN_TRY,
		TRANSACTION_TERMINATED,
		SELECT_ACCOUNT,
		TRY_ANOTHER_INTERFACE,
		ONLINE_REQUIRED,
		CAPK_LOADING_FAILED,
		MULTIPLE_CARDS_DETECTED,
		TIMEOUT,
		APPLICATION_EXPIRED,
		FINAL_CONFIRM,
		SHOW_THANK_YOU,
		PIN_TRY_LIMIT_EXCEEDED,
		NOT_ICC_CARD,
		CARD_INSERTED,
		CARD_REMOVED,
		NO_EMV_APPS
	}
	public enum CurrencyChar {
		A,
		B,
		C,
		D,
		E,
		F,
		G,
		H,
		I,
		J,
		K,
		L,
		M,
		N,
		O,
		P,
		Q,
		R,
		S,
		T,
		U,
		V,
		W,
		X,
		Y,
		Z,
		RUPEE,
		YEN,
		POUND,
		EURO,
		WON,
		DIRHAM,
		RIYAL,
		RIYAL_2,
		DOLLAR,
		SPACE,
		SLASH_AND_DOT,
		DOT,
		YUAN,
		NEW_SHEKEL
	}
	/**
	 * Values returned by dispatcher.getMode(). NONE is the only mode from which connectSocket,
	 * connectBluetoothLe, startAudio, startAudioWithConfig, startSerial and startUsb start a link.
	 */
	public enum ConnectionType {
		NONE,
		AUDIO,
		BLUETOOTH_2,
		BLUETOOTH_4,
		SERIAL,
		USB
	}
	public enum CardStatus {
		NO_CARD,
		INSERTED_CARD,
		NOT_ICC,
		BAD_SWIPE,
		MCR,
		MAG_HEAD_FAIL,
		TAP_CARD_DETECTED,
		USE_ICC_CARD,
		KEY_ERROR,
		MANUAL_PAN_ENTRY
	}
	public enum CheckCardMode {
		SWIPE,
		INSERT,
		TAP,
		SWIPE_OR_INSERT,
		SWIPE_OR_TAP,
		INSERT_OR_TAP,
		SWIPE_OR_INSERT_OR_TAP,
		MANUAL_PAN_ENTRY,
		QR_CODE
	}
	public enum BatteryLevel {
		LOW,
		CRITICALLY_LOW
	}
	public enum AudioError {
		PHONE_NOT_SUPPORTED,
		INTERRUPTED
	}

	/**
	 * Picks the hardware variant from the platform. Any release before Lollipop counts as
	 * WisePOS1. From Lollipop on, one specific Build.HARDWARE value (matched in any case) gives
	 * WisePOS2, and every other value gives WisePOS1_1. The result is recomputed on each call,
	 * which is why callers can compare it several times in a row.
	 */
	protected static WisePosModel getModel() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return WisePosModel.WisePOS1;
		} else {
			if (Build.HARDWARE.equalsIgnoreCase("mt6735")) {
				return WisePosModel.WisePOS2;
			} else {
				return WisePosModel.WisePOS1_1;
			}
		}
	}

	/**
	 * Receives headset plug broadcasts. micConnected records whether the last event reported a
	 * plugged headset with a microphone, and eventReceived records whether any event has arrived
	 * yet. isConnected and setAudioRouteActive read these flags.
	 */
	private class HeadsetReceiver extends BroadcastReceiver {
		private boolean micConnected = false;
		private boolean eventReceived = false;

		@Override
		public void onReceive(Context context, Intent intent) {
			logDebug("[HeadsetPlugReceiver][onReceive]" + intent.getAction());
			if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG))
			{
				eventReceived = true;
				// Bundle.getInt returns 0 for a missing extra, so an event without state or
				// microphone counts as unplugged.
				int state = intent.getExtras().getInt("state");
				int microphone = intent.getExtras().getInt("microphone");

				// A reader needs both a plug and a microphone. For example, state 1 with
				// microphone 0 gives false and takes the unplug branch below.
				micConnected = (state == 0 || microphone == 0) ? false : true;

				final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				// Listener notifications for plug and unplug are sent only while
				// setAudioRouteActive(true) is in effect. The volume and audio handling below runs
				// either way.
				if (micConnected) {
					if (audioRouteActive) {
						notifyAudioDevicePlugged();
					}

					// getConnectionType goes through checkNotDeleted, which throws once
					// stopCurrentMode has run. The empty catch keeps a broadcast that arrives
					// after deletion from throwing out of onReceive.
					try {
						if (getConnectionType() != null && getConnectionType() == ConnectionType.AUDIO) {
							adjustVolume();
						}
					} catch (Exception e) {
					}
				} else {
					if (audioRouteActive) {
						notifyAudioUnplugged();
					}

					// On unplug the dispatcher releases its audio link, but only when AUDIO is the
					// current mode.
					try {
						if (getConnectionType() != null && getConnectionType() == ConnectionType.AUDIO) {
							dispatcher.releaseAudio();
						}
					} catch (Exception e) {
					}
					// With delayedVolumeFix the unplug volume of 0 is applied 300 ms later on a
					// plain thread. Otherwise it is applied at once, except that one device model
					// gets the maximum volume instead. This is the reverse of what adjustVolume
					// sets for that model on plug-in.
					if (AudioSettings.delayedVolumeFix) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
							}
						}).start();
					} else {
						if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
						} else {
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
						}
					}
					// When auto reset is enabled it follows every unplug, whatever the connection
					// type.
					if (AudioSettings.autoResetEnabled) {
						AudioSettings.resetAudio();
					}
				}
			} 
		}
		
		private boolean hasMicrophone() {
			return micConnected;
		}
	}

	/**
	 * The serial helpers are static and created lazily by loadNativeLibs or startSerial. Every
	 * manager in the process therefore shares one PosLibrary and, on WisePOS1, one
	 * PowerController.
	 */
	static PosLibrary posLibrary;
	static ControlStub controlListener;
	static PowerController powerController;
	static BarcodeStub barcodeListener;

	protected Context appContext;

	/**
	 * Non-null from construction until unregisterHeadsetReceiver. Null is the deleted marker that
	 * checkNotDeleted tests.
	 */
	private HeadsetReceiver headsetReceiver;
	/**
	 * Music-stream volume read when the receiver is registered. It is written back on unregister,
	 * undoing every volume change made in between.
	 */
	private int savedVolume = 0;
	/**
	 * Gates the plug and unplug listener notifications in HeadsetReceiver, and the volume raise in
	 * setAudioRouteActive.
	 */
	private boolean audioRouteActive = false;
	
	/**
	 * When non-null, most public commands go to this controller instead of the dispatcher, and
	 * many commands it doesn't offer report CMD_NOT_SUPPORT. connectBluetooth sets it.
	 * notifyDisconnected and notifyBluetoothDisconnected clear it when its connection mode is
	 * BLUETOOTH.
	 */
	protected static BBDeviceController controller;
	/**
	 * Current audio session. startAudioSession creates it on the handler thread; stopAudio and
	 * notifyAudioUnplugged stop it, release it and null it.
	 */
	protected static EmvTypes audio;
	/**
	 * Lets notifyEvent(AudioError) turn one interruption caused by an automatic reset into a
	 * restart.
	 */
	protected static boolean audioRestarting;
	/**
	 * Zeroed by startDetection. Set by notifyEvent(double) only while no audio session exists.
	 */
	protected static double pendingAmount;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the manager, so
	 * that thread must have one. Every listener callback posted below runs on that thread.
	 */
	private Handler handler = new Handler();

	private DeviceListener listener;
	private CommandDispatcher dispatcher;

	protected BtConnector btConnector;
	private SerialConnector serialConnector;
	private UsbConnector usbConnector;

	protected DisplayMode displayMode = DisplayMode.DISPLAY_ONLY;

	/**
	 * Set from a class lookup in the constructor. When it is false, no OTA controller calls are
	 * made, so the OTA library is optional at run time.
	 */
	protected static boolean otaEnabled;

	/**
	 * Records which settings family (general, GPRS, Wi-Fi or AID) the latest read or update
	 * command addressed. It is set before the dispatcher call goes out.
	 */
	protected ReadType readType = ReadType.GENERAL;

	/**
	 * Both start empty and are emptied by clearSession on connection changes. A non-empty
	 * sessionKey is what isSessionInitialized reports as an initialized session.
	 */
	private String sessionTag = "";
	private String sessionKey = "";

	/**
	 * Order matters here. registerHeadsetReceiver must run before initialize, because initialize
	 * passes through checkNotDeleted, which throws while headsetReceiver is still null. The
	 * connectors receive the caller's context, but the manager itself keeps only the application
	 * context.
	 */
	public DeviceManager(Context context, DeviceListener listener) {
		this.appContext = context.getApplicationContext();
		this.listener = listener;
		this.dispatcher = new CommandDispatcher(this);
		this.btConnector = new BtConnector(context, this);
		this.serialConnector = new SerialConnector(context, this);
		this.usbConnector = new UsbConnector(context, this);
		// AudioSettings.owner is static, so it always refers to the most recently constructed
		// manager.
		AudioSettings.owner = this;
		registerHeadsetReceiver();
		initialize();
		clearSession();
		DeviceManager.otaEnabled = isClassAvailable("com.bbpos.bbdevice.ota.BBDeviceOTAController");
	}

	/**
	 * The volume is saved before any adjustment so unregisterHeadsetReceiver can restore it. The
	 * headset-plug broadcast is sticky, so Android may deliver its last value right after
	 * registration and set micConnected before the first command.
	 */
	private void registerHeadsetReceiver() {
		savedVolume = ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE))
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		headsetReceiver = new HeadsetReceiver();
		appContext.registerReceiver(headsetReceiver, headsetFilter);
	}
	/**
	 * The catch absorbs the IllegalArgumentException Android throws when the receiver is not
	 * registered. headsetReceiver is nulled last, which turns every later checkNotDeleted into an
	 * IllegalStateException.
	 */
	private void unregisterHeadsetReceiver() {
		try {
			appContext.unregisterReceiver(headsetReceiver);
		} catch (Exception e) {
		}
		((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC,
				savedVolume, 0);
		headsetReceiver = null;
	}
	
	/**
	 * Many commands test controller before calling this guard. On the controller path they
	 * therefore still run after deletion instead of throwing.
	 */
	private void checkNotDeleted() {
		if (headsetReceiver == null) {
			throw new IllegalStateException("BBDeviceController has been deleted already");
		}
	}

	/**
	 * Opens the serial library. On WisePOS1 only, it then runs the five-step PowerController
	 * sequence and waits one second before the port is used. The configure and finish steps run
	 * only when CommandDispatcher.serialMode is 1, which startSerial sets for WisePOS1 or for a
	 * PosLibrary reporting version "v1.1".
	 */
	private void initSerialDevice() {
		posLibrary.open();
		if (getModel() != WisePosModel.WisePOS2 && getModel() != WisePosModel.WisePOS1_1) {
			powerController.prepare();
			powerController.enable();
			powerController.configure();
			powerController.activate();
			powerController.arm();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e3) {
				e3.printStackTrace();
			}
		}
		if (CommandDispatcher.serialMode == 1) {
			posLibrary.configure();
			posLibrary.configure();
			posLibrary.configure();
			posLibrary.configure();
			posLibrary.configure();
			posLibrary.configure();
		}
		if (CommandDispatcher.serialMode == 1) {
			posLibrary.finish();
		}
	}
	/**
	 * Reverse of initSerialDevice: closes the library and, on WisePOS1 only, disarms and releases
	 * the power controller.
	 */
	private void stopSerialDevice() {
		posLibrary.close();
		if (getModel() != WisePosModel.WisePOS2 && getModel() != WisePosModel.WisePOS1_1) {
			powerController.disarm();
			powerController.release();
		}
	}

	/**
	 * Raises the music stream to its maximum minus AudioSettings.volumeOffset; for example, a
	 * maximum of 15 and an offset of 2 give 13. When the read-back volume differs from the target,
	 * a second attempt is posted with FLAG_SHOW_UI, which also shows the system volume panel. One
	 * device model is first set to 0. Another model, outside the delayed path, is set to 0 instead
	 * of the target.
	 */
	private void adjustVolume() {
		final AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
		if (Build.MODEL.equalsIgnoreCase("MI 1SC")) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
		if (AudioSettings.delayedVolumeFix) {
			// With delayedVolumeFix the first attempt runs 300 ms later on the handler thread
			// rather than at once.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
							audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioSettings.volumeOffset, 0);
					
					if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 
							audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioSettings.volumeOffset) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
										audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioSettings.volumeOffset, 
										AudioManager.FLAG_SHOW_UI);
							}
						});
					}
				}
			}, 300);
		} else {
			if (Build.MODEL.equalsIgnoreCase("vivo S11t")) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
				if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_SHOW_UI);
						}
					});
				}
			} else {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
						audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioSettings.volumeOffset, 0);
				if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 
						audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioSettings.volumeOffset) {
					handler.post(new Runnable() {
						@Override
						public void run() {

							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 
									audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - AudioSettings.volumeOffset,
									AudioManager.FLAG_SHOW_UI);

						}
					});
				}
			}
		}
	}
	/**
	 * Broadcasts a request to disable the power key, and only in SERIAL mode. checkCard, startEmv,
	 * startNfcDetection and startPinEntry call it on their dispatcher paths. Exceptions are
	 * dropped, including the one getConnectionType throws after deletion.
	 */
	private void disablePowerKey() {
		try{
			if(getConnectionType() == ConnectionType.SERIAL) {
				Intent intent = new Intent("com.bbpos.powerkey.disable");
				appContext.sendBroadcast(intent);
			}
		} catch (Exception e) {}
	}
	/**
	 * Counterpart of disablePowerKey. It is sent by errors, EMV, PIN, VAS and session results,
	 * ending card events, cancel-check replies and device info, so the key becomes usable again.
	 */
	private void enablePowerKey() {
		try{
			if(getConnectionType() == ConnectionType.SERIAL) {
				Intent intent = new Intent("com.bbpos.powerkey.enable");
				appContext.sendBroadcast(intent);
			}
		} catch (Exception e) {}
	}

	public static Hashtable<String, String> decodeTlv(String data) {
		return TlvCodec.decode(data);
	}
	
	/**
	 * Builds a hex TLV string from tag-to-value pairs. Keys are sorted in natural String order, so
	 * the output doesn't depend on Hashtable iteration order. Any pair whose key or value fails
	 * HexUtil.isHex is dropped. Each remaining pair is written as the tag, then HexUtil.toHex of
	 * the value's byte count (hex characters divided by 2), then the value; a 12-character value,
	 * for example, takes its length from toHex(6). An empty map gives an empty string.
	 */
	public static String encodeTlv(Hashtable<String, String> data) {
		String encodedData = "";
		Object[] keys = data.keySet().toArray();
		Arrays.sort(keys);
		for (Object _key : keys) {
			String key = (String)_key;
			if (!HexUtil.isHex(key)) {
				continue;
			}

			String value = data.get(key);
			if (!HexUtil.isHex(value)) {
				continue;
			}

			encodedData += (key + HexUtil.toHex(value.length()/2) + value);
		}
		// Locale.ENGLISH keeps upper-casing independent of the device locale.
		return encodedData.toUpperCase(Locale.ENGLISH);
	}

	/**
	 * Class.forName also initializes the class when it is found. Only ClassNotFoundException is
	 * caught, so errors raised while linking or initializing the class propagate to the caller.
	 */
	protected static boolean isClassAvailable(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/**
	 * The notify methods post their listener call to handler instead of calling it directly.
	 * Callbacks therefore run on the handler's thread after the current work returns, never
	 * re-entrantly from inside dispatcher code.
	 */
	protected void notifyRequestSetAmount() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestSetAmount();
			}
		});
	}
	protected void notifyRequestStartEmv() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestStartEmv();
			}
		});
	}
	protected void notifyRequestTerminalTime() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestTerminalTime();
			}
		});
	}
	/**
	 * A new serial link starts without a session: tag and key are cleared before the listener
	 * hears of it.
	 */
	protected void notifySerialConnected() {
		clearSession();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSerialConnected();
			}
		});
	}
	/**
	 * Re-enables the power key, but enablePowerKey acts only while getConnectionType still reports
	 * SERIAL. The session is dropped before the listener is told.
	 */
	protected void notifySerialDisconnected() {
		enablePowerKey();
		clearSession();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSerialDisconnected();
			}
		});
	}
	protected void notifySessionInitialized() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSessionInitialized();
			}
		});
	}
	/**
	 * USB connect and disconnect both clear the session before notifying, like the serial pair.
	 */
	protected void notifyUsbConnected() {
		clearSession();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUsbConnected();
			}
		});
	}
	protected void notifyUsbDisconnected() {
		clearSession();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUsbDisconnected();
			}
		});
	}
	protected void notifyWaitingReprintOrPrintNext() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWaitingReprintOrPrintNext();
			}
		});
	}
	
	/**
	 * Hands an already connected classic Bluetooth socket to btConnector. This is allowed only
	 * while no mode is active; otherwise the error goes to the listener rather than being thrown.
	 */
	public void connectSocket(final BluetoothDevice device, final BluetoothSocket socket) {
		checkNotDeleted();
		if (dispatcher.getMode() == ConnectionType.NONE) {
			btConnector.connectClassic(device, socket);
		} else {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}
	/**
	 * Pattern for commands the controller doesn't offer. With a controller present they report
	 * CMD_NOT_SUPPORT through the listener and return. Otherwise the deletion guard runs and the
	 * dispatcher takes the call.
	 */
	public void loadCapk(CapkInfo capkInfo) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.addCapk(capkInfo);
	}
	/**
	 * On the controller path numOfReceipt and reprintTimeout must be Integer values. A missing key
	 * unboxes null and throws NullPointerException, a Long throws ClassCastException, and either
	 * becomes INPUT_INVALID. The dispatcher path receives the whole map unchecked.
	 */
	public void startPrint(Hashtable<String, Object> configMap) {
		if (controller != null) {
			int numOfReceipt;
			int reprintTimeout;
			try {
				numOfReceipt = (int) configMap.get("numOfReceipt");
				reprintTimeout = (int)configMap.get("reprintTimeout");
			} catch (Exception e) {
				notifyError(ErrorCode.INPUT_INVALID, "");
				return;
			}
			controller.startPrint(numOfReceipt, reprintTimeout);
			return;
		}
		checkNotDeleted();
		dispatcher.startPrint(configMap);
	}
	public void setCurrencyInfo(Hashtable<Integer, String[]> info) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.setCurrencyInfo(info);
	}
	/**
	 * From NONE it starts AUDIO mode, passing configMap in startMode's configuration slot. When
	 * AUDIO is already active it does nothing, and any other mode is rejected. An exception inside
	 * startMode is reported as FAIL_TO_START_AUDIO.
	 */
	public void startAudioWithConfig(Hashtable<String, String> configMap) {
		checkNotDeleted();
		if (dispatcher.getMode() == ConnectionType.NONE) {
			try {
				dispatcher.startMode(ConnectionType.AUDIO, null, null, null, null, false, null, configMap, null, null, null, null);
			} catch (Exception e) {
				notifyError(ErrorCode.FAIL_TO_START_AUDIO, "");
			}
		} else if (dispatcher.getMode() != ConnectionType.AUDIO) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}
	public void sendText(String text) {
		checkNotDeleted();
		dispatcher.sendText(text);
	}
	public void setTerminalId(String terminalId) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.setTerminalId(terminalId);
	}
	public void stopPrint() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.stopPrint();
	}
	public void connectBluetoothV4() {
		checkNotDeleted();
		btConnector.reset();
		dispatcher.setMode(ConnectionType.BLUETOOTH_4);
	}
	/**
	 * Only AUDIO depends on hardware state: it is true when the last headset event reported a
	 * microphone, and false until any event arrives. Every other active mode counts as connected,
	 * and NONE as not connected.
	 */
	public boolean isConnected() {
		checkNotDeleted();
		if (getConnectionType() == ConnectionType.AUDIO) {
			return headsetReceiver.hasMicrophone();
		}
		if (getConnectionType() == ConnectionType.BLUETOOTH_2) {
			return true;
		}
		if (getConnectionType() == ConnectionType.BLUETOOTH_4) {
			return true;
		}
		if (getConnectionType() == ConnectionType.SERIAL) {
			return true;
		}
		if (getConnectionType() == ConnectionType.USB) {
			return true;
		}
		return false;
	}
	/**
	 * USB is rejected before the controller test. In USB mode the error is therefore
	 * INVALID_FUNCTION_IN_CURRENT_MODE even when a controller is set; startDetection behaves the
	 * same way.
	 */
	public void resetDevice() {
		if (getConnectionType() == ConnectionType.USB) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
			return;
		}
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.resetDevice();
	}
	public void enableReader() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.enableReader();
	}
	public void initialize() {
		checkNotDeleted();
		dispatcher.initialize();
	}
	public void startDetection() {
		if (getConnectionType() == ConnectionType.USB) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
			return;
		}
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		// Clears any balance that notifyEvent(double) stored during an earlier session before
		// detection starts.
		pendingAmount = 0.0;
		dispatcher.startDetection();
	}
	public void stopDetection() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.stopDetection();
	}
	public void startPolling() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.startPolling();
	}
	public void startBluetoothV2() {
		checkNotDeleted();
		btConnector.prepare();
		dispatcher.setMode(ConnectionType.BLUETOOTH_2);
	}
	/**
	 * Loads serial_port, then pos, and returns at the first library that can't be found, so a
	 * missing serial_port hides the state of pos. Repeated calls are cheap because
	 * System.loadLibrary does nothing for a library already loaded by the same class loader. It
	 * also creates the shared PosLibrary, and on WisePOS1 the PowerController, when they are
	 * absent.
	 */
	public LibStatus loadNativeLibs() {
		try {
			System.loadLibrary("serial_port");
		} catch (UnsatisfiedLinkError e) {
			return LibStatus.SERIAL_PORT_LIB_NOT_FOUND;
		}
		try {
			System.loadLibrary("pos");
		} catch (UnsatisfiedLinkError e) {
			return LibStatus.POS_LIB_NOT_FOUND;
		}
		if (posLibrary == null) {
			barcodeListener = new BarcodeStub();
			posLibrary = new PosLibrary(barcodeListener);
		}
		if (getModel() != WisePosModel.WisePOS2 && getModel() != WisePosModel.WisePOS1_1) {
			if (powerController == null) {
				controlListener = new ControlStub();
				powerController = new PowerController(appContext, controlListener);
			}
		}
		// Only WisePOS1 has its native status queried, and both status calls must return 1 for OK.
		// posStatus 1 with controllerStatus 0 gives POS_LIB_ERROR. Any other posStatus gives
		// SERIAL_PORT_LIB_ERROR, whatever the controller reports. A native method missing at call
		// time raises UnsatisfiedLinkError, which maps to POS_LIB_NOT_FOUND.
		try {
			if (getModel() == WisePosModel.WisePOS2) {
				return LibStatus.OK;
			} else if (getModel() == WisePosModel.WisePOS1_1) {
				return LibStatus.OK;
			} else {
				int posStatus = posLibrary.status();
				int controllerStatus = powerController.status();

				if (posStatus == 1 && controllerStatus == 1) {
					return LibStatus.OK;
				} else if (posStatus != 1) {
					return LibStatus.SERIAL_PORT_LIB_ERROR;
				} else {
					return LibStatus.POS_LIB_ERROR;
				}
			}
		} catch (UnsatisfiedLinkError e) {
			return LibStatus.POS_LIB_NOT_FOUND;
		}
	}
	/**
	 * Throws IllegalStateException after stopCurrentMode, which is why HeadsetReceiver and the
	 * power-key helpers wrap their calls in try/catch.
	 */
	public ConnectionType getConnectionType() {
		checkNotDeleted();
		return dispatcher.getMode();
	}
	/**
	 * Hands the current mode back to dispatcher.setMode for AUDIO, both Bluetooth modes and USB;
	 * SERIAL and NONE are not passed on here. Unregistering the receiver then restores the saved
	 * volume and marks this manager deleted. Call it last, because guarded methods throw
	 * afterwards.
	 */
	public void stopCurrentMode() {
		if (getConnectionType() == ConnectionType.AUDIO 
				|| getConnectionType() == ConnectionType.BLUETOOTH_2
				|| getConnectionType() == ConnectionType.BLUETOOTH_4
				|| getConnectionType() == ConnectionType.USB) {
			// setMode receives the mode that is already active. stopAudio, stopSerial and stopUsb
			// use the same call to leave their own mode.
			dispatcher.setMode(getConnectionType());
		}
		unregisterHeadsetReceiver();
		if (AudioSettings.autoResetEnabled) {
			AudioSettings.resetAudio();
		}
	}
	public void bypassPinEntry() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.bypassPin();
	}
	/**
	 * On the dispatcher path, the power key that checkCard disabled is re-enabled when
	 * notifyReturnCancelCheckCardResult arrives, not here.
	 */
	public void cancelCheckCard() {
		if (controller != null) {
			controller.cancelCheckCard();
			return;
		}
		checkNotDeleted();
		dispatcher.cancelCheck();
	}
	public void cancelDisplayPrompt() {
		if (controller != null) {
			controller.cancelDisplayPrompt();
			return;
		}
		checkNotDeleted();
		dispatcher.cancelPrompt();
	}
	public void cancelGetPhoneNumber() {
		if (controller != null) {
			controller.cancelGetPhoneNumber();
			return;
		}
		checkNotDeleted();
		dispatcher.cancelPhone();
	}
	public void cancelPinEntry() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.cancelPin();
	}
	public void cancelSelectApplication() {
		if (controller != null) {
			controller.cancelSelectApplication();
			return;
		}
		checkNotDeleted();
		dispatcher.cancelAppSelect();
	}
	public void cancelSetAmount() {
		if (controller != null) {
			controller.cancelSetAmount();
			return;
		}
		checkNotDeleted();
		dispatcher.cancelAmount();
	}
	/**
	 * On the controller path checkCardMode must be a CheckCardMode; a missing key fails the
	 * instanceof test. The value is converted in place, so the caller's own map is changed before
	 * the controller sees it. The dispatcher path disables the power key first and passes the map
	 * as given.
	 */
	public void checkCard(Hashtable<String, Object> checkCardConfigMap) {
		if (controller != null) {
			Hashtable<String, Object> objectConfigMap = checkCardConfigMap;
			if (!(objectConfigMap.get("checkCardMode") instanceof CheckCardMode)) {
				notifyError(ErrorCode.INPUT_INVALID, "");
				return;
			}
			objectConfigMap.put("checkCardMode",
					EnumConverter.convert((CheckCardMode) objectConfigMap.get("checkCardMode")));
			controller.checkCard(objectConfigMap);
			return;
		}
		checkNotDeleted();
		disablePowerKey();
		dispatcher.checkCard(checkCardConfigMap);
	}
	public void controlLED(Hashtable<String, Object> ledConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.controlLed(ledConfigMap);
	}
	public void disableAccountSelection() {
		if (controller != null) {
			controller.disableAccountSelection();
			return;
		}
		checkNotDeleted();
		dispatcher.disableAccount();
	}
	public void disableInputAmount() {
		if (controller != null) {
			controller.disableInputAmount();
			return;
		}
		checkNotDeleted();
		dispatcher.disableAmount();
	}
	public void displayPrompt(Hashtable<String, Object> promptConfigMap) {
		if (controller != null) {
			controller.displayPrompt(promptConfigMap);
			return;
		}
		checkNotDeleted();
		dispatcher.showPrompt(promptConfigMap);
	}
	public void enableAccountSelection(Hashtable<String, Object> configMap) {
		if (controller != null) {
			controller.enableAccountSelection(configMap);
			return;
		}
		checkNotDeleted();
		dispatcher.enableAccount(configMap);
	}
	/**
	 * Same in-place conversion as checkCard, here for the currencyCharacters entry, which must be
	 * a CurrencyChar[] or INPUT_INVALID is reported.
	 */
	public void enableInputAmount(Hashtable<String, Object> amountConfigMap) {
		if (controller != null) {
			Hashtable<String, Object> objectAmountConfigMap = amountConfigMap;
			if (!(objectAmountConfigMap.get("currencyCharacters") instanceof CurrencyChar[])) {
				notifyError(ErrorCode.INPUT_INVALID, "");
				return;
			}
			objectAmountConfigMap.put("currencyCharacters",
					EnumConverter.convert((CurrencyChar[]) objectAmountConfigMap.get("currencyCharacters")));
			controller.enableInputAmount(objectAmountConfigMap);
			return;
		}
		checkNotDeleted();
		dispatcher.enableAmount(amountConfigMap);
	}
	/**
	 * The controller path checks only that a data key exists. Any exception the controller throws
	 * while encrypting becomes INPUT_INVALID instead of propagating.
	 */
	public void encryptDataWithSettings(Hashtable<String, Object> encryptionConfigMap) {
		if (controller != null) {
			Hashtable<String, Object> objectEncryptionConfigMap = encryptionConfigMap;
			if (!objectEncryptionConfigMap.containsKey("data")) {
				notifyError(ErrorCode.INPUT_INVALID, "");
				return;
			}
			try {
				controller.encryptDataWithSettings(objectEncryptionConfigMap);
			} catch (Exception e) {
				notifyError(ErrorCode.INPUT_INVALID, "");
			}
			return;
		}
		checkNotDeleted();
		dispatcher.encryptData(encryptionConfigMap);
	}
	public void encryptPin(Hashtable<String, Object> encryptionConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.encryptPin(encryptionConfigMap);
	}
	public void enterStandbyMode() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.enterStandby();
	}
	/**
	 * Tells the OTA controller, if present, that the Bluetooth LE link dropped. Throwable is
	 * caught so a missing or failing OTA library can't stop the notification. A controller in
	 * BLUETOOTH mode is then disconnected and dropped, which routes later commands back to the
	 * dispatcher, and the session is cleared before the listener runs.
	 */
	protected void notifyDisconnected() {
		if (DeviceManager.otaEnabled) {
			try {
				BBDeviceOTAController deviceOTAController = BBDeviceOTAController.getInstance(null, null);
				deviceOTAController.internalFunction1(true, "Bluetooth Low Energy disconnected");
			} catch (Throwable t) {
			}
		}
		if (controller != null && controller.getConnectionMode() == BBDeviceController.ConnectionMode.BLUETOOTH) {
			controller.disconnectBT();
			controller = null;
		}
		clearSession();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDisconnected();
			}
		});
	}
	public void findCAPKLocation(Hashtable<String, String> capkFindConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.findCapk(capkFindConfigMap);
	}
	protected void notifyReady() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReady();
			}
		});
	}
	public void getCAPKDetail(String capkDetailConfigString) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.getCapkDetail(capkDetailConfigString);
	}
	public void getCAPKList() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.getCapkList();
	}
	public void getDeviceInfo() {
		if (controller != null) {
			controller.getDeviceInfo();
			return;
		}
		checkNotDeleted();
		dispatcher.getDeviceInfo();
	}
	public void getEmvCardData() {
		if (controller != null) {
			controller.getEmvCardData();
			return;
		}
		checkNotDeleted();
		dispatcher.getEmvCardData();
	}
	public void getEmvCardNumber() {
		if (controller != null) {
			controller.getEmvCardNumber();
			return;
		}
		checkNotDeleted();
		dispatcher.getEmvCardNumber();
	}
	public void getEmvReport(String reportConfigString) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.getEmvReport(reportConfigString);
	}
	public void getEmvReportList() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.getEmvReportList();
	}
	
	protected void notifyModeA() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onModeA();
			}
		});
	}
	protected void notifyModeB() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onModeB();
			}
		});
	}

	public void initSession(String sessionTag) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.initSession(sessionTag);
	}
	public void injectSessionKey(Hashtable<String, String> injectionConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.injectSessionKey(injectionConfigMap);
	}
	public void isDeviceHere() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.checkDeviceHere();
	}

	/**
	 * True only after setSessionKey stored a non-empty key and no clearSession or clearSessionKey
	 * has run since. The null test covers setSessionKey(null).
	 */
	public boolean isSessionInitialized() {
		return sessionKey != null && !sessionKey.equalsIgnoreCase("");
	}
	protected void notifyReturnCAPKLocation(final String result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnCAPKLocation(result);
			}
		});
	}
	protected void notifyModeD() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onModeD();
			}
		});
	}
	protected void notifyReturnEnableAccountSelectionResult(final boolean success) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEnableAccountSelectionResult(success);
			}
		});
	}
	protected void notifyReturnPowerOffIccResult(final boolean success) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnPowerOffIccResult(success);
			}
		});
	}
	public void nfcDataExchange(Hashtable<String, Object> exchangeConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.nfcExchange(exchangeConfigMap);
	}
	/**
	 * Builds the shared controller on the handler thread and blocks the caller, polling every 10
	 * ms, until controller is non-null. The caller must not be the handler's own thread, since the
	 * posted runnable could then never run. If a controller already exists, the loop returns at
	 * once.
	 */
	protected void connectBluetooth() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The mode is read when the runnable runs and must be BLUETOOTH_2 or BLUETOOTH_4
				// at that point. Otherwise controller stays null and the wait below doesn't end.
				if (getConnectionType() == ConnectionType.BLUETOOTH_2) {
					controller = BBDeviceController.getInstance(appContext, new ControllerListenerAdapter(DeviceManager.this));
					controller.internalFunction1(btConnector.deviceAddress, btConnector.deviceKey);
				} else if (getConnectionType() == ConnectionType.BLUETOOTH_4) {
					controller = BBDeviceController.getInstance(appContext, new ControllerListenerAdapter(DeviceManager.this));
					// For an LE link, btConnector supplies a piped stream of incoming data.
					// controller was already assigned above, so a null stream still ends the
					// caller's wait, but no link is started.
					PipedInputStream inputStream = btConnector.createStream();
					if (inputStream == null) {
						return;
					}
					controller.internalFunction2(btConnector.serviceUuid, btConnector.characteristicUuid, inputStream,
							BtConnector.readTimeout);
				}
			}
		});
		// Wait until the controller has been created on the handler thread
		while (controller == null) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	public void onRequestPrintData(final int index, final boolean isLastData) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestPrintData(index, isLastData);
			}
		});
	}
	protected Context getContext() {
		return appContext;
	}
	public void powerDown() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.powerDown();
	}
	public void powerOffIcc() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.powerOffIcc();
	}
	public void powerOnIcc(Hashtable<String, Object> powerOnConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.powerOnIcc(powerOnConfigMap);
	}
	protected void notifyPromptDisplayed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDeviceDisplayingPrompt();
			}
		});
	}
	protected void notifyDeviceReset() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDeviceReset();
			}
		});
	}
	public void readAID(String readAidConfigString) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		readType = ReadType.AID;
		dispatcher.readAid(readAidConfigString);
	}
	public void readGprsSettings() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		readType = ReadType.GPRS;
		dispatcher.readGprs();
	}
	public void readTerminalSetting(String terminalSettingConfigString) {
		if (controller != null) {
			controller.readTerminalSetting(terminalSettingConfigString);
			return;
		}
		checkNotDeleted();
		readType = ReadType.GENERAL;
		dispatcher.readTerminal(terminalSettingConfigString);
	}
	public void readWiFiSettings() {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		readType = ReadType.WIFI;
		dispatcher.readWifi();
	}
	public void resetSession() {
		clearSession();
	}
	protected void notifyStandby() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEnterStandbyMode();
			}
		});
	}

	public void selectApplication(int index) {
		if (controller != null) {
			controller.selectApplication(index);
			return;
		}
		checkNotDeleted();
		dispatcher.selectApp(index);
	}
	public void sendApdu(Hashtable<String, Object> apduConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.sendApdu(apduConfigMap);
	}
	public void sendFinalConfirmResult(boolean isConfirmed) {
		if (controller != null) {
			controller.sendFinalConfirmResult(isConfirmed);
			return;
		}
		checkNotDeleted();
		dispatcher.sendConfirm(isConfirmed);
	}
	public void sendOnlineProcessResult(String onlineResult) {
		if (controller != null) {
			controller.sendOnlineProcessResult(onlineResult);
			return;
		}
		checkNotDeleted();
		dispatcher.sendOnline(onlineResult);
	}
	public void sendPinEntryResult(String ksnEncryptedPin) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.sendPin(ksnEncryptedPin);
	}
	public void sendPrintData(byte[] printData) {
		if (controller != null) {
			controller.sendPrintData(printData);
			return;
		}
		checkNotDeleted();
		dispatcher.sendPrint(printData);
	}
	public void sendTerminalTime(String terminalTime) {
		if (controller != null) {
			controller.sendTerminalTime(terminalTime);
			return;
		}
		checkNotDeleted();
		dispatcher.sendTime(terminalTime);
	}
	/**
	 * The controller path builds strings by concatenation, so a missing amount or cashbackAmount
	 * becomes the text "null" rather than an error. Only the casts and enum conversions can fail,
	 * which gives INPUT_INVALID and false. Otherwise the result is the controller's or
	 * dispatcher's own boolean.
	 */
	public boolean setAmount(Hashtable<String, Object> amountConfigMap) {
		if (controller != null) {
			String amount;
			String cashbackAmount;
			String currencyCode;
			BBDeviceController.TransactionType transactionType;
			BBDeviceController.CurrencyCharacter[] currencyCharacters;
			try {
				amount = "" + amountConfigMap.get("amount");
				cashbackAmount = "" + amountConfigMap.get("cashbackAmount");
				currencyCode = (String) amountConfigMap.get("currencyCode");
				transactionType = EnumConverter.convert((TransactionType) amountConfigMap.get("transactionType"));
				currencyCharacters = EnumConverter
						.convert((CurrencyChar[]) amountConfigMap.get("currencyCharacters"));
			} catch (Exception e) {
				notifyError(ErrorCode.INPUT_INVALID, "");
				return false;
			}
			return controller.setAmount(amount, cashbackAmount, currencyCode, transactionType, currencyCharacters);
		}
		checkNotDeleted();
		return dispatcher.setAmount(amountConfigMap);
	}
	/**
	 * From NONE it starts AUDIO mode and, if a microphone headset is already reported, raises the
	 * volume at once; otherwise HeadsetReceiver raises it on plug-in. In AUDIO mode a second call
	 * does nothing.
	 */
	public void startAudio() {
		checkNotDeleted();
		if (dispatcher.getMode() == ConnectionType.NONE) {
			try {
				dispatcher.startMode(ConnectionType.AUDIO, null, null, null, null, false, null, null, null, null, null, null);

				if (isConnected()) {
					adjustVolume();
				}
			} catch (Exception e) {
				notifyError(ErrorCode.FAIL_TO_START_AUDIO, "");
			}
		} else if (dispatcher.getMode() != ConnectionType.AUDIO) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}
	/**
	 * emvOption is checked and converted in place, as checkCardMode is in checkCard. The
	 * dispatcher path disables the power key before starting.
	 */
	public void startEmv(Hashtable<String, Object> emvStartConfigMap) {
		if (controller != null) {
			Hashtable<String, Object> objectConfigMap = emvStartConfigMap;
			if (!(objectConfigMap.get("emvOption") instanceof EmvStartMode)) {
				notifyError(ErrorCode.INPUT_INVALID, "");
				return;
			}
			objectConfigMap.put("emvOption", EnumConverter.convert((EmvStartMode) objectConfigMap.get("emvOption")));
			controller.startEmv(objectConfigMap);
			return;
		}
		checkNotDeleted();
		disablePowerKey();
		dispatcher.startEmv(emvStartConfigMap);
	}
	public void startGetPhoneNumber() {
		if (controller != null) {
			controller.startGetPhoneNumber();
			return;
		}
		checkNotDeleted();
		dispatcher.startPhone();
	}
	public void startNfcDetection(Hashtable<String, Object> nfcStartConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		disablePowerKey();
		dispatcher.startNfc(nfcStartConfigMap);
	}
	/**
	 * Unlike most PIN commands, this one is forwarded to the controller when present. The
	 * dispatcher path disables the power key, which notifyEvent(PinResult) re-enables.
	 */
	public void startPinEntry(Hashtable<String, Object> pinEntryConfigMap) {
		if (controller != null) {
			controller.startPinEntry(pinEntryConfigMap);
			return;
		}
		checkNotDeleted();
		disablePowerKey();
		dispatcher.startPin(pinEntryConfigMap);
	}
	/**
	 * Requires loadNativeLibs to return OK and no active mode. This method sets the static
	 * serialMode only to 1: for WisePOS1, or for a PosLibrary reporting version "v1.1" in any
	 * case. initSerialDevice runs before serialConnector.start, and any exception in these steps
	 * becomes FAIL_TO_START_SERIAL.
	 */
	public void startSerial() {
		checkNotDeleted();
		LibStatus libStatus = loadNativeLibs();
		if (libStatus != LibStatus.OK) {
			notifyError(ErrorCode.FAIL_TO_START_SERIAL, "");
			return;
		}
		if (dispatcher.getMode() == ConnectionType.NONE) {
			try {
				if (posLibrary == null) {
					barcodeListener = new BarcodeStub();
					posLibrary = new PosLibrary(barcodeListener);
				}
				if (getModel() != WisePosModel.WisePOS2 && getModel() != WisePosModel.WisePOS1_1) {
					if (powerController == null) {
						controlListener = new ControlStub();
						powerController = new PowerController(appContext, controlListener);
					}
				}
				if (getModel() == WisePosModel.WisePOS1) {
					CommandDispatcher.serialMode = 1;
				} else if (posLibrary.version.equalsIgnoreCase("v1.1")) {
					CommandDispatcher.serialMode = 1;
				}
				initSerialDevice();
				serialConnector.start();
			} catch (Exception e) {
				notifyError(ErrorCode.FAIL_TO_START_SERIAL, "");
			}
		} else {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}
	/**
	 * USB host mode needs API level 15 or later and the usb.host system feature, and the deletion
	 * guard runs only after that test. A false result from usbConnector.connect is reported as
	 * USB_DEVICE_NOT_FOUND.
	 */
	public void startUsb() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && appContext.getPackageManager().hasSystemFeature("android.hardware.usb.host")) {
			checkNotDeleted();
			if (dispatcher.getMode() == ConnectionType.NONE) {
				if (!usbConnector.connect()) {
					notifyError(ErrorCode.USB_DEVICE_NOT_FOUND, "");
				}
			} else {
				notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
			}
		} else {
			notifyError(ErrorCode.USB_NOT_SUPPORTED, "");
		}
	}
	/**
	 * In AUDIO mode it stops and releases the session before handing AUDIO back to
	 * dispatcher.setMode. From NONE it reports an error, and in any other mode it does nothing.
	 */
	public void stopAudio() {
		checkNotDeleted();
		if (dispatcher.getMode() == ConnectionType.AUDIO) {
			if (audio != null) {
				audio.stopAudio();
				audio.release();
				audio = null;
			}
			dispatcher.setMode(ConnectionType.AUDIO);
			if (AudioSettings.autoResetEnabled) {
				AudioSettings.resetAudio();
			}
		} else if (dispatcher.getMode() == ConnectionType.NONE) {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}
	public void stopNfcDetection(Hashtable<String, Object> nfcStopConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.stopNfc(nfcStopConfigMap);
	}
	/**
	 * serialConnector and the device are touched only when the native libraries load, but the
	 * dispatcher mode is handed back in any case. The device is left powered only when both
	 * CommandDispatcher.serialState and serialMode are 1. serialMode 1 with serialState 0, or
	 * serialMode 0, does run stopSerialDevice.
	 */
	public void stopSerial() {
		checkNotDeleted();
		LibStatus libStatus = loadNativeLibs();
		if (libStatus == LibStatus.OK) {
			serialConnector.stop();
			if (CommandDispatcher.serialState != 1 || CommandDispatcher.serialMode != 1) {
				stopSerialDevice();
			}
		}
		dispatcher.setMode(ConnectionType.SERIAL);
	}
	/**
	 * Same platform test as startUsb. The connector disconnects before the mode is handed back.
	 */
	public void stopUsb() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && appContext.getPackageManager().hasSystemFeature("android.hardware.usb.host")) {
			checkNotDeleted();
			usbConnector.disconnect();
			dispatcher.setMode(ConnectionType.USB);
		} else {
			notifyError(ErrorCode.USB_NOT_SUPPORTED, "");
		}
	}

	protected void notifyPowerButtonPressed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPowerButtonPressed();
			}
		});
	}
	protected void notifyPowerDown() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPowerDown();
			}
		});
	}
	public void updateAID(Hashtable<String, String> aidConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		readType = ReadType.AID;
		dispatcher.updateAid(aidConfigMap);
	}
	public void updateGprsSettings(Hashtable<String, String> gprsConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		readType = ReadType.GPRS;
		dispatcher.updateGprs(gprsConfigMap);
	}
	public void updateTerminalSetting(String terminalConfigString) {
		if (controller != null) {
			controller.updateTerminalSetting(terminalConfigString);
			return;
		}
		checkNotDeleted();
		readType = ReadType.GENERAL;
		dispatcher.updateSettings(terminalConfigString);
	}
	public void updateWiFiSettings(Hashtable<String, String> wifiConfigMap) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		readType = ReadType.WIFI;
		dispatcher.updateWifi(wifiConfigMap);
	}

	protected void notifyPrintDataCancelled() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPrintDataCancelled();
			}
		});
	}
	protected void notifyPrintDataEnd() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPrintDataEnd();
			}
		});
	}
	protected void notifyClearDisplay() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestClearDisplay();
			}
		});
	}
	protected void notifyFinalConfirm() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestFinalConfirm();
			}
		});
	}
	protected void notifyKeypadResponse() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestKeypadResponse();
			}
		});
	}
	/**
	 * Clears the shared bleConnected flag and the session before the listener sees the device.
	 */
	protected void notifyStatus(final BluetoothDevice device) {
		CommandDispatcher.bleConnected = false;
		clearSession();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStatus(device);
			}
		});
	}
	protected void notifyAck(final boolean status) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInfo(status);
			}
		});
	}
	protected void notifyMessageA(final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onMessageA(message);
			}
		});
	}
	/**
	 * Classic Bluetooth counterpart of notifyDisconnected, with the same OTA message pattern,
	 * controller teardown and session clearing.
	 */
	protected void notifyBluetoothDisconnected() {
		if (DeviceManager.otaEnabled) {
			try {
				BBDeviceOTAController deviceOTAController = BBDeviceOTAController.getInstance(null, null);
				deviceOTAController.internalFunction1(true, "Bluetooth 2.0 Disconnected");
			} catch (Throwable t) {
			}
		}
		if (controller != null && controller.getConnectionMode() == BBDeviceController.ConnectionMode.BLUETOOTH) {
			controller.disconnectBT();
			controller = null;
		}
		clearSession();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBluetoothDisconnected();
			}
		});
	}
	protected void notifyReturnEncryptPinResult(final boolean encrypted,
								   final Hashtable<String, String> resultMap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEncryptPinResult(encrypted, resultMap);
			}
		});
	}
	protected void notifyRequestOnlineProcess(final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRequestOnlineProcess(message);
			}
		});
	}
	protected void notifyReturnBatchData(final String tlv) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnBatchData(tlv);
			}
		});
	}
	protected void notifyReturnDisableAccountSelectionResult(final boolean success) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnDisableAccountSelectionResult(success);
			}
		});
	}
	protected void notifyReturnDisableInputAmountResult(final boolean success) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnDisableInputAmountResult(success);
			}
		});
	}
	protected void notifyReturnReversalData(final String tlv) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReversalData(tlv);
			}
		});
	}
	protected void notifyReturnEnableInputAmountResult(final boolean success) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEnableInputAmountResult(success);
			}
		});
	}
	
	/**
	 * Stops polling and, if an audio session exists, releases it. If AUDIO is still the mode, it
	 * hands the mode back and calls startAudio again, so an audio link is running before the next
	 * plug-in. The listener is notified whether or not a session existed.
	 */
	protected void notifyAudioUnplugged() {
		if (DeviceManager.otaEnabled) {
			try {
				BBDeviceOTAController deviceOTAController = BBDeviceOTAController.getInstance(null, null);
				deviceOTAController.internalFunction1(true, "Audio device unplugged");
			} catch (Throwable t) {
			}
		}
		CommandDispatcher.pollingActive = false;
		if (audio != null) {
			audio.stopAudio();
			audio.release();
			audio = null;

			if (getConnectionType() == ConnectionType.AUDIO) {
				dispatcher.setMode(ConnectionType.AUDIO);
				startAudio();
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAudioUnplugged();
			}
		});
	}
	/**
	 * Creates the audio session on the handler thread with param as its first write, marks it
	 * running and then sends any AudioSettings.pendingData. The caller blocks until the callback
	 * reports ready and then 500 ms more, so it must not run on the handler's thread.
	 */
	protected void startAudioSession(byte[] param) {
		final byte[] finalParam = param;
		final AudioCallback callback = new AudioCallback(this);
		handler.post(new Runnable() {
			@Override
			public void run() {
				// audioRestarting is raised before resetAudio, so an AudioError that the reset
				// provokes is turned into a restart by notifyEvent(AudioError).
				if (AudioSettings.autoResetEnabled) {
					audioRestarting = true;
					AudioSettings.resetAudio();
				}
				audio = EmvTypes.create(appContext, callback);
				audio.writeData(finalParam);

				audio.setRunning(true);

				if (!AudioSettings.pendingData.equals("")) {
					audio.writeData(AudioSettings.pendingData);
				}
			}
		});
		// Wait until the audio session exists and the callback reports it ready
		while (audio == null || callback.ready == false) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e3) {
				e3.printStackTrace();
			}
		}
		try {
			Thread.sleep(500);
		} catch (InterruptedException e3) {
			e3.printStackTrace();
		}
	}
	protected void notifyAckWithData(final boolean status, final Hashtable<String, String> data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAck(status, data);
			}
		});
	}
	protected void notifyReturnAmount(final Hashtable<String, String> amountMap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnAmount(amountMap);
			}
		});
	}
	protected void notifyReturnReadAIDResult(final Hashtable<String, Object> resultMap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadAIDResult(resultMap);
			}
		});
	}
	protected void notifyReturnAmountConfirmResult(final boolean isConfirmed) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnAmountConfirmResult(isConfirmed);
			}
		});
	}
	/**
	 * Cancelling card detection re-enables the power key that checkCard disabled on the dispatcher
	 * path.
	 */
	protected void notifyReturnCancelCheckCardResult(final boolean isSuccess) {
		enablePowerKey();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnCancelCheckCardResult(isSuccess);
			}
		});
	}
	protected void notifyReturnReadGprsSettingsResult(final boolean success,
													  final Hashtable<String, Object> resultMap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadGprsSettingsResult(success, resultMap);
			}
		});
	}
	protected void notifyReturnEmvReport(final String result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEmvReport(result);
			}
		});
	}
	protected void notifyReturnUpdateGprsSettingsResult(final boolean success,
														final Hashtable<String, UpdateStatus> updateResult) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnUpdateGprsSettingsResult(success, updateResult);
			}
		});
		
	}
	protected void notifyReturnUpdateWiFiSettingsResult(final boolean success,
														final Hashtable<String, UpdateStatus> updateResult) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnUpdateWiFiSettingsResult(success, updateResult);
			}
		});
		
	}
	protected void notifyText(final String text) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onText(text);
			}
		});
	}
	protected void notifyReturnEmvCardDataResult(final boolean success, final String result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEmvCardDataResult(success, result);
			}
		});
		
	}
	protected void notifyDeviceHere(final boolean isDeviceHere) {
		CommandDispatcher.pollingActive = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDeviceHere(isDeviceHere);
			}
		});
	}
	protected void notifyReturnInjectSessionKeyResult(final boolean success,
													  final Hashtable<String, String> resultMap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnInjectSessionKeyResult(success, resultMap);
			}
		});
	}
	protected void notifyModeC() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onModeC();
			}
		});
	}
	protected void notifyReturnReadWiFiSettingsResult(final boolean success,
													  final Hashtable<String, Object> settings) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnReadWiFiSettingsResult(success, settings);
			}
		});
	}
	protected void notifyAudioA() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAudioA();
			}
		});
	}
	protected void notifyAudioDevicePlugged() {
		CommandDispatcher.pollingActive = false;
		CommandDispatcher.bleConnected = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAudioDevicePlugged();
			}
		});
	}
	/**
	 * Listener required by PowerController's constructor; its start and stop events are ignored.
	 */
	private class ControlStub implements ControlListener {
		@Override
		public void onControlStart() {
		}

		@Override
		public void onControlStop() {
		}
	}

	/**
	 * Hands an existing GATT connection, its characteristic and a piped input stream to
	 * btConnector. Like connectSocket, it works only from NONE.
	 */
	public void connectBluetoothLe(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
			PipedInputStream inputStream, Object obj) {
		checkNotDeleted();
		if (dispatcher.getMode() == ConnectionType.NONE) {
			btConnector.connectLe(gatt, characteristic, inputStream, obj);
		} else {
			notifyError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
		}
	}
	protected void notifyReturnCAPKList(final List<CapkInfo> capkList) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnCAPKList(capkList);
			}
		});
	}
	protected void notifyReturnControlLEDResult(final boolean isSuccess,
												final String error) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnControlLEDResult(isSuccess, error);
			}
		});
	}
	protected void notifyText(final boolean value) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onText(value);
			}
		});
	}
	protected void notifyData(final Hashtable<String, Object> ksnMap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onData(ksnMap);
			}
		});
	}
	protected void notifyReturnNfcDataExchangeResult(final boolean isSuccess,
													 final Hashtable<String, String> result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnNfcDataExchangeResult(isSuccess, result);
			}
		});
	}
	protected void notifyReturnUpdateCAPKResult(final boolean success) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnUpdateCAPKResult(success);
			}
		});
	}
	/**
	 * The two-argument form exists only on the dispatcher path. With a controller it reports
	 * CMD_NOT_SUPPORT, unlike the one-argument form.
	 */
	public void sendFinalConfirmResult(boolean isConfirmed, String list) {
		if (controller != null) {
			notifyError(ErrorCode.CMD_NOT_SUPPORT, "");
			return;
		}
		checkNotDeleted();
		dispatcher.sendConfirm(isConfirmed, list);
	}
	protected void notifyStatus(final String[] values) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStatus(values);
			}
		});
	}
	protected void notifyText(final Hashtable<String, String> statusMap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onText(statusMap);
			}
		});
	}

	/**
	 * Returns the sessionKey field, while getSessionKeyValue returns sessionTag.
	 */
	protected String getSessionTag() {
		return sessionKey;
	}
	/**
	 * The controller path calls updateTerminalSetting; the dispatcher path sets the terminal
	 * setting.
	 */
	protected void applyTerminalSetting(String terminalConfigString) {
		if (controller != null) {
			controller.updateTerminalSetting(terminalConfigString);
			return;
		}
		checkNotDeleted();
		readType = ReadType.GENERAL;
		dispatcher.setTerminalSetting(terminalConfigString);
	}
	protected void notifyReturnUpdateAIDResult(final Hashtable<String, UpdateStatus> result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnUpdateAIDResult(result);
			}
		});
	}
	protected void notifyStatus(final boolean status,
								final Hashtable<String, String> emvConfigMap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStatus(status, emvConfigMap);
			}
		});
	}
	/**
	 * Also invalidates the static SessionStore shared by all managers, so clearing one manager's
	 * key drops the stored session for every instance.
	 */
	protected void clearSessionKey() {
		sessionKey = "";
		SessionStore.sessionValid = false;
		SessionStore.sessionInfo = null;
	}
	/**
	 * Volume is raised only on a change from false to true, and only if a headset event with a
	 * microphone has already arrived while in AUDIO mode. Calling it with true twice, for example,
	 * adjusts at most once. The flag itself is stored on every call.
	 */
	public void setAudioRouteActive(boolean active) {
		checkNotDeleted();
		if (audioRouteActive != active) {
			if (
					active
					&&
					headsetReceiver.eventReceived
					&&
					headsetReceiver.micConnected
					&&
					getConnectionType() != null
					&&
					getConnectionType() == ConnectionType.AUDIO
			) {
				adjustVolume();
			}
		}
		this.audioRouteActive = active;
	}
	protected void notifyAckWithFlag(final boolean status) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAck(status);
			}
		});
	}
	protected void notifyReturnEmvReportList(final Hashtable<String, String> resultMap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEmvReportList(resultMap);
			}
		});
	}
	protected void notifyInfo(final Hashtable<String, String> infoMap) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInfo(infoMap);
			}
		});
	}
	protected void notifyReturnApduResult(final boolean isSuccess,
										  final Hashtable<String, String> apdu) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnApduResult(isSuccess, apdu);
			}
		});
	}
	protected void notifyReturnEncryptDataResult(final boolean isSuccess,
							final Hashtable<String, String> messages) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEncryptDataResult(isSuccess, messages);
			}
		});
	}
	/**
	 * startMode takes one argument slot per link type. USB fills only the last two, the piped
	 * input and output streams, and leaves the rest null.
	 */
	protected void startUsbMode(PipedInputStream inputStream, PipedOutputStream outputStream) {
		dispatcher.startMode(ConnectionType.USB, null, null, null, null, false, null, null, null, null, inputStream, outputStream);
	}
	protected void notifyStatusText(final boolean success, final String statusText) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStatus(success, statusText);
			}
		});
	}
	protected void notifyReturnDeviceInfo(final Hashtable<String, String> info) {
		enablePowerKey();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnDeviceInfo(info);
			}
		});
	}
	protected void notifyMessageC(final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onMessageC(message);
			}
		});
	}
	private class BarcodeStub implements BarcodeListener {
		@Override
		public void onBarcodeOpened() { }
		@Override
		public void onBarcodeClosed() { }
		@Override
		public void onReturnBarcode(final String result) { }
	}
	/**
	 * Serial uses slots nine and ten of startMode for the plain input and output streams.
	 */
	protected void startSerialMode(InputStream inputStream, OutputStream outputStream) {
		dispatcher.startMode(ConnectionType.SERIAL, null, null, null, null, false, null, null, inputStream, outputStream, null, null);
	}
	protected void notifyCount(final int len) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onText(len);
			}
		});
	}
	protected void notifyFlagB(final boolean isAppSelected) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onFlagB(isAppSelected);
			}
		});
	}
	/**
	 * Bluetooth 2 passes the socket in slot two and isDeviceKeyConnection in the boolean slot that
	 * LE uses for isReconnection.
	 */
	protected void startBluetoothV2Mode(BluetoothSocket btSocket, boolean isDeviceKeyConnection) {
		dispatcher.startMode(ConnectionType.BLUETOOTH_2, btSocket, null, null, null, isDeviceKeyConnection, null, null, null, null, null, null);
	}
	protected String getSessionKeyValue() {
		return sessionTag;
	}
	protected void notifyReturnEmvCardNumber(final boolean success, final String result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onReturnEmvCardNumber(success, result);
			}
		});
		
	}
	protected void startBluetoothV4Mode(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
			PipedInputStream inputStream, boolean isReconnection, Object object) {
		dispatcher.startMode(ConnectionType.BLUETOOTH_4, null, gatt, characteristic, inputStream, isReconnection, object, null, null, null, null, null);
	}
	/**
	 * Stores the key here and mirrors it into the static SessionStore, so its parsed form is
	 * visible to code reading SessionStore, not only to this manager.
	 */
	protected void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
		SessionStore.sessionValid = true;
		SessionStore.sessionInfo = HexUtil.parseSession(this.sessionKey);
	}
	protected void notifyMessageB(final String result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onMessageB(result);
			}
		});
	}
	protected void notifyEvent(final List<BluetoothDevice> devices) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(devices);
			}
		});
	}
	protected void notifyFlagA(final boolean isLastApp) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onFlagA(isLastApp);
			}
		});
	}
	/**
	 * Same flag and session clearing as notifyStatus(BluetoothDevice) before the listener runs.
	 */
	protected void notifyEvent(final BluetoothDevice device) {
		CommandDispatcher.bleConnected = false;
		clearSession();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(device);
			}
		});
	}
	protected void notifyEvent(final CheckCardMode mode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(mode);
			}
		});
	}
	protected void notifyEvent(final DisplayMessage message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(message);
			}
		});
	}
	protected void notifyData(final int value) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onData(value);
			}
		});
	}
	protected void notifyEvent(final ReadState state) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(state);
			}
		});
	}
	protected void notifyEvent(final CapkStatus order) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(order);
			}
		});
	}
	protected void notifyEvent(final InputSource source) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(source);
			}
		});
	}
	protected void notifyEvent(final List<String> values, final boolean state) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(values, state);
			}
		});
	}
	protected void notifyEvent(final CapkInfo capkInfo) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(capkInfo);
			}
		});
	}
	/**
	 * This variant re-enables the power key; notifyEvent(CardStatus, String) below leaves it
	 * unchanged.
	 */
	protected void notifyEvent(final CardStatus status, final Hashtable<String, String> data) {
		enablePowerKey();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(status, data);
			}
		});
	}
	protected void notifyEvent(final boolean result, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(result, message);
			}
		});
	}
	protected void notifyEvent(final String[] values) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(values);
			}
		});
	}
	protected void notifyEvent(final ConfirmResult result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(result);
			}
		});
	}
	protected void notifyEvent(final SelectionResult result, final int selectedIndex) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(result, selectedIndex);
			}
		});
	}
	protected void notifyEvent(final boolean result, final Hashtable<String, String> data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(result, data);
			}
		});
	}
	protected void notifyEvent(final CardStatus status, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(status, message);
			}
		});
	}
	/**
	 * Only CARD_REMOVED, TIMEOUT and CARD_NOT_SUPPORTED re-enable the power key. WAITING_FOR_CARD,
	 * CARD_DETECTED and the other events leave it as it was.
	 */
	protected void notifyEvent(final CardEvent event, final Hashtable<String, Object> data) {
		if (event == CardEvent.CARD_REMOVED || event == CardEvent.TIMEOUT || event == CardEvent.CARD_NOT_SUPPORTED) {
			enablePowerKey();
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(event, data);
			}
		});
	}
	protected void notifyStatus(final boolean result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onStatus(result);
			}
		});
	}
	protected void notifyEvent(final PinEntryStatus status, final String trackKsn) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(status, trackKsn);
			}
		});
	}
	protected void notifyEvent(final PinResult result,
							   final Hashtable<String, String> resultMap) {
		enablePowerKey();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(result, resultMap);
			}
		});
	}
	protected void notifyEvent(final PrintResult result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(result);
			}
		});
	}
	protected void notifyEvent(final UpdateStatus status, final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(status, message);
			}
		});
	}
	protected void notifyEvent(final EmvResult result) {
		enablePowerKey();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(result);
			}
		});
	}
	protected void notifyEvent(final UpdateStatus status) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(status);
			}
		});
	}
	protected void notifyEvent(final Hashtable<Integer, String> mask) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(mask);
			}
		});
	}
	protected void notifyEvent(final AudioError error) {
		// An interruption caused by the automatic audio reset restarts the audio instead of being reported
		if (audioRestarting) {
			// The flag is cleared first, so only the first interruption after a reset is absorbed;
			// a later one reaches the listener.
			audioRestarting = false;
			audio.restart();
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(error);
			}
		});
	}
	/**
	 * The balance is kept as pendingAmount only when no audio session exists. It is reported to
	 * the listener in both cases.
	 */
	protected void notifyEvent(final double balance) {
		if (DeviceManager.audio == null) {
			DeviceManager.pendingAmount = balance;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(balance);
			}
		});
	}
	protected void notifyEvent(final BatteryLevel batteryLevel) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(batteryLevel);
			}
		});
	}
	protected void notifyEvent(final SessionError error, final String message) {
		enablePowerKey();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(error, message);
			}
		});
	}
	/**
	 * Re-enables the power key and stops polling for every error code. When the OTA library is
	 * present, communication-type errors, unsupported-command errors and TIMEOUT each send their
	 * own message to the OTA controller. INPUT_INVALID counts as a device error there, and codes
	 * outside these groups, such as INVALID_FUNCTION_IN_CURRENT_MODE, send nothing.
	 */
	protected void notifyError(final ErrorCode error, final String message) {
		enablePowerKey();
		if (DeviceManager.otaEnabled) {
			if (error == ErrorCode.COMM_ERROR || error == ErrorCode.CRC_ERROR || error == ErrorCode.DEVICE_BUSY ||
					error == ErrorCode.INPUT_INVALID || error == ErrorCode.WAITING_FOR_DEVICE ||
					error == ErrorCode.UNKNOWN) {
				try {
					BBDeviceOTAController deviceOTAController = BBDeviceOTAController.getInstance(null, null);
					deviceOTAController.internalFunction1(true, "Device error");
				} catch (Throwable t) {
				}
			}
			if (error == ErrorCode.CMD_NOT_AVAILABLE || error == ErrorCode.CMD_NOT_SUPPORT || error == ErrorCode.FIRMWARE_NOT_SUPPORTED) {
				try {
					BBDeviceOTAController deviceOTAController = BBDeviceOTAController.getInstance(null, null);
					deviceOTAController.internalFunction1(true, "Device cannot support OTA");
				} catch (Throwable t) {
				}
			}
			if (error == ErrorCode.TIMEOUT) {
				try {
					BBDeviceOTAController deviceOTAController = BBDeviceOTAController.getInstance(null, null);
					deviceOTAController.internalFunction1(true, "Device timeout");
				} catch (Throwable t) {
				}
			}
		}
		CommandDispatcher.pollingActive = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(error, message);
			}
		});
	}
	protected void notifyEvent(final VasStatus status, final Hashtable<String, Object> vasResult) {
		enablePowerKey();
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(status, vasResult);
			}
		});
	}
	protected void notifyEvent(final TestItem item, final String statusString) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(item, statusString);
			}
		});
	}
	protected void notifyEvent(final TestItem item, final OperationResult result, final String statusString) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(item, result, statusString);
			}
		});
	}
	protected void notifyEvent(final TestItem item, final boolean result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEvent(item, result);
			}
		});
	}
	/**
	 * Empties the tag as well as the key; resetSession is the public entry to it.
	 */
	protected void clearSession() {
		sessionTag = "";
		clearSessionKey();
	}
	protected void setSessionTag(String sessionTag) {
		this.sessionTag = sessionTag;
	}
	private void logDebug(String str) {
	}
	public static String getApiVersion() {
		return "1.0.0-beta99 Build : 1197";
	}
	protected void notifyUpdateStatus(boolean success, Hashtable<String, UpdateStatus> updateResult) {
	}

	/**
	 * Callback surface for the host app. This class calls each method only from a Runnable posted
	 * to the manager's handler, so implementations run on the thread that built the manager. They
	 * should not block that thread, because connectBluetooth and startAudioSession wait for work
	 * posted to it.
	 */
	public interface DeviceListener {
		public void onStatus(boolean result);
		public void onStatus(boolean result, String statusString);
		public void onEvent(BluetoothDevice device);
		public void onStatus(BluetoothDevice device);
		public void onEvent(List<BluetoothDevice> devices);
		public void onEvent(SelectionResult result, int selectedIndex);
		public void onStatus(boolean result, Hashtable<String, String> info);
		public void onStatus(String[] values);
		public void onEvent(double balance);
		public void onReady();
		public void onAck(boolean result);
		public void onAck(boolean result, Hashtable<String, String> info);
		public void onData(int value);
		public void onDisconnected();
		public void onEvent(EmvResult emvResult);
		public void onEvent(CheckCardMode checkCardMode);
		public void onModeA();
		public void onModeB();
		public void onModeC();
		public void onModeD();
		public void onAudioA();
		public void onAudioDevicePlugged();
		public void onFlagA(boolean isAppSelected);
		public void onFlagB(boolean isAppSelected);
		public void onEvent(BatteryLevel batteryLevel);
		public void onEvent(AudioError audioError);
		public void onMessageA(String statusString);
		public void onMessageB(String statusString);
		public void onMessageC(String statusString);
		public void onEvent(VasStatus vasStatus, Hashtable<String, Object> vasResult);
		public void onInfo(Hashtable<String, String> infoMap);
		public void onEvent(TestItem item, String statusString);
		public void onEvent(TestItem item, boolean result);
		public void onEvent(TestItem item, OperationResult result, String statusString);
		public void onDeviceHere(boolean isDeviceHere);
		public void onBluetoothDisconnected();
		public void onRequestStartEmv();
		public void onEvent(UpdateStatus updateStatus);
		public void onEvent(UpdateStatus updateStatus, String statusString);
		public void onRequestSetAmount();
		public void onEvent(ConfirmResult confirmResult);
		public void onData(Hashtable<String, Object> tlv);
		public void onRequestOnlineProcess(String tlv);
		public void onEvent(CapkInfo capkInfo);
		public void onReturnUpdateAIDResult(Hashtable<String, UpdateStatus> resultMap);
		public void onRequestTerminalTime();
		public void onReturnBatchData(String tlv);
		public void onReturnReversalData(String tlv);
		public void onReturnNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> data);
		public void onReturnAmount(Hashtable<String, String> amountMap);
		public void onReturnPowerOffIccResult(boolean isSuccess);
		public void onEvent(InputSource source);
		public void onReturnAmountConfirmResult(boolean isConfirmed);
		public void onReturnCAPKLocation(String info);
		public void onEvent(Hashtable<Integer, String> maskedDisplayMap);
		public void onText(int index);
		public void onEvent(PinResult pinResult, Hashtable<String, String> ksn);
		public void onDeviceReset();
		public void onReturnReadAIDResult(Hashtable<String, Object> resultMap);
		public void onRequestClearDisplay();
		public void onEvent(ReadState readState);
		public void onText(String statusText);
		public void onText(boolean result);
		public void onEvent(ErrorCode errorCode, String statusString);
		public void onRequestKeypadResponse();
		public void onEvent(CardEvent cardEvent, Hashtable<String, Object> decodeData);
		public void onEvent(CardStatus cardStatus, String statusString);
		public void onEvent(CardStatus cardStatus, Hashtable<String, String> decodeData);
		public void onRequestFinalConfirm();
		public void onEvent(CapkStatus capkStatus);
		public void onEvent(String[] appNameArray);
		public void onEvent(List<String> values, boolean state);
		public void onEvent(boolean result, String statusString);
		public void onEvent(boolean result, Hashtable<String, String> data);
		public void onEvent(PinEntryStatus pinStatus, String trackKsn);
		public void onInfo(boolean isReceivedAck);
		public void onWaitingReprintOrPrintNext();
		public void onDeviceDisplayingPrompt();
		public void onText(Hashtable<String, String> statusMap);
		public void onEnterStandbyMode();
		public void onPowerButtonPressed();
		public void onPowerDown();
		public void onPrintDataEnd();
		public void onPrintDataCancelled();
		public void onSerialConnected();
		public void onSerialDisconnected();
		public void onUsbConnected();
		public void onUsbDisconnected();
		public void onEvent(PrintResult print);
		public void onRequestPrintData(int index, boolean isLastData);
		public void onEvent(DisplayMessage displayMessage);
		public void onReturnEnableAccountSelectionResult(boolean isSuccess);
		public void onReturnDisableAccountSelectionResult(boolean isSuccess);
		public void onReturnEnableInputAmountResult(boolean isSuccess);
		public void onReturnDisableInputAmountResult(boolean isSuccess);
		public void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> data);
		public void onSessionInitialized();
		public void onReturnInjectSessionKeyResult(boolean isSuccess, Hashtable<String, String> data);
		public void onEvent(SessionError sessionError, String statusString);
		public void onReturnApduResult(boolean isSuccess, Hashtable<String, String> apduResult);
		public void onReturnDeviceInfo(Hashtable<String, String> deviceInfo);
		public void onReturnEncryptPinResult(boolean isSuccess, Hashtable<String, String> pinBlock);
		public void onReturnEmvCardNumber(boolean isSuccess, String pan);
		public void onReturnEmvCardDataResult(boolean isSuccess, String result);
		public void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> data);
		public void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> data);
		public void onReturnUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String, UpdateStatus> resultMap);
		public void onReturnUpdateWiFiSettingsResult(boolean isSuccess, Hashtable<String, UpdateStatus> resultMap);
		public void onReturnEmvReportList(Hashtable<String, String> reportList);
		public void onReturnEmvReport(String emvReport);
		public void onReturnControlLEDResult(boolean isSuccess, String message);
		public void onReturnCAPKList(List<CapkInfo> capkList);
		public void onReturnCancelCheckCardResult(boolean isSuccess);
		public void onReturnUpdateCAPKResult(boolean isSuccess);
		public void onAudioUnplugged();
	}
}
