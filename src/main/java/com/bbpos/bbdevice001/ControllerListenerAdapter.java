/*
 * Relays the card-reader controller's callbacks to a single DeviceManager, which is handed in at
 * construction and shared by every handler. Handlers that carry controller enum values first
 * convert them through EnumMapper. Several event kinds then reach the manager through one
 * overloaded notifyEvent, so the static type of the mapped value picks the overload. Other
 * handlers call a dedicated notify method with their arguments unchanged, and the many empty
 * bodies drop their events. The Bluetooth connect handler is the only one that inspects platform
 * and device state before choosing how to report.
 */
package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bbpos.bbdevice.BBDeviceController;
import com.bbpos.bbdevice.CAPK;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

// Forwards controller callbacks to the device manager; events it does not handle are ignored.
class ControllerListenerAdapter implements BBDeviceController.BBDeviceControllerListener{
	
	/**
	 * Assigned once in the constructor and never changed afterwards. A null manager would only
	 * surface as a NullPointerException when the first forwarding callback runs, since nothing
	 * checks it here.
	 */
	private DeviceManager delegate;
	/**
	 * Protected, so only this package and subclasses can construct it. The adapter keeps the
	 * reference rather than copying any manager state.
	 */
	protected ControllerListenerAdapter(DeviceManager delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onSerialConnected() {

	}

	@Override
	public void onSerialDisconnected(){

}

	@Override
	public void onAudioDevicePlugged(){

}

	@Override
	public void onAudioDeviceUnplugged(){

}

	@Override
	public void onNoAudioDeviceDetected(){

}

	@Override
	public void onAudioAutoConfigProgressUpdate(double progress){

}

	@Override
	public void onAudioAutoConfigCompleted(boolean isConfigured, String configData){

}

	@Override
	public void onAudioAutoConfigError(BBDeviceController.AudioAutoConfigError error){

}

	@Override
	public void onUsbConnected(){

}

	@Override
	public void onUsbDisconnected(){

}

	/**
	 * Chooses between notifyStatus and notifyEvent for a newly connected device; both routes pass
	 * the device object itself.
	 */
	@Override
	public void onBTConnected(BluetoothDevice bluetoothDevice) {
		// Only LE devices take the LE path; classic, dual and unknown devices use the classic one
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && delegate.appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
			// getType exists only from API 18, which is why the SDK and BLE-feature checks must
			// run before any of these comparisons.
			if (bluetoothDevice.getType()==BluetoothDevice.DEVICE_TYPE_CLASSIC){
				delegate.notifyEvent(bluetoothDevice);
			} else if (bluetoothDevice.getType()==BluetoothDevice.DEVICE_TYPE_LE){
				// This branch is the only place in the adapter that calls notifyStatus.
				delegate.notifyStatus(bluetoothDevice);
			} else if (bluetoothDevice.getType()==BluetoothDevice.DEVICE_TYPE_DUAL){
				delegate.notifyEvent(bluetoothDevice);
			} else if (bluetoothDevice.getType()==BluetoothDevice.DEVICE_TYPE_UNKNOWN){
				// A type value outside the four constants matches no branch, so such a device
				// produces no notification.
				delegate.notifyEvent(bluetoothDevice);
			}
		} else{
			// Example: on an API 17 device the first condition is false, so the type is never
			// queried and the connection is reported as an event.
			delegate.notifyEvent(bluetoothDevice);
		}
	}

	@Override
	public void onBTDisconnected(){

}

	@Override
	public void onBTReturnScanResults(List<BluetoothDevice> devices){

}

	@Override
	public void onBTScanStopped(){

}

	@Override
	public void onBTScanTimeout(){

}

	@Override
	public void onReturnAmountConfirmResult(boolean isSuccess) {
		// The boolean is forwarded unchanged, and the adapter keeps no record of the outcome.
		delegate.notifyReturnAmountConfirmResult(isSuccess);
	}

	@Override
	public void onReturnBarcode(String barcode){

}

	@Override
	public void onReturnAmount(Hashtable<String, String> result) {
		// The manager receives the same map object the controller passed in, not a copy made here.
		delegate.notifyReturnAmount(result);
	}

	@Override
	public void onRequestTerminalTime() {
		// This handler returns nothing, so answering the request happens outside the adapter.
		delegate.notifyRequestTerminalTime();

	}

	@Override
	public void onRequestDisplayText(BBDeviceController.DisplayText displayText) {
		// The value is mapped before forwarding, and its mapped static type decides which
		// notifyEvent overload runs.
		delegate.notifyEvent(EnumMapper.toDisplayText(displayText));
	}

	@Override
	public void onReturnCheckCardResult(BBDeviceController.CheckCardResult checkCardResult, Hashtable<String, String> decodeData) {
		// The mapped result and the decoded card data travel together in one call, so the manager
		// gets both in the same notification.
		delegate.notifyEvent(EnumMapper.toCheckCardResult(checkCardResult), decodeData);
	}

	@Override
	public void onReturnCancelCheckCardResult(boolean isSuccess) {
		delegate.notifyReturnCancelCheckCardResult(isSuccess);
	}

	@Override
	public void onWaitingForCard(BBDeviceController.CheckCardMode checkCardMode) {
		// Follows the same mapping pattern as the other enum callbacks; only the card mode is
		// forwarded.
		delegate.notifyEvent(EnumMapper.toCheckCardMode(checkCardMode));
	}

	@Override
	public void onBatteryLow(BBDeviceController.BatteryStatus batteryStatus) {
		// Battery status reaches the manager through the shared notifyEvent route, not a dedicated
		// method.
		delegate.notifyEvent(EnumMapper.toBatteryStatus(batteryStatus));
	}

	@Override
	public void onDeviceHere(boolean isDeviceHere){

}

	@Override
	public void onBarcodeReaderConnected(){

	}

	@Override
	public void onBarcodeReaderDisconnected(){

}

	@Override
	public void onEnterStandbyMode() {
		// Standby has a dedicated manager method and carries no arguments.
		delegate.notifyStandby();
	}

	@Override
	public void onRequestDisplayAsterisk(int count){

}

	@Override
	public void onReturnPrintResult(BBDeviceController.PrintResult printResult) {
		delegate.notifyEvent(EnumMapper.toPrintResult(printResult));
	}

	@Override
	public void onRequestPrintData(int index, boolean isPaused) {
		// Unlike its neighbours, this calls an on-prefixed manager method, passing the index and
		// pause flag unchanged.
		delegate.onRequestPrintData(index, isPaused);
	}

	@Override
	public void onPrintDataCancelled() {
		// Cancellation and the end of print data use separate manager methods, so the manager can
		// tell the two endings apart.
		delegate.notifyPrintDataCancelled();
	}

	@Override
	public void onPrintDataEnd() {
		delegate.notifyPrintDataEnd();
	}

	@Override
	public void onReturnEnableInputAmountResult(boolean isSuccess) {
		delegate.notifyReturnEnableInputAmountResult(isSuccess);
	}

	@Override
	public void onReturnDisableInputAmountResult(boolean isSuccess) {
		delegate.notifyReturnDisableInputAmountResult(isSuccess);
	}

	@Override
	public void onReturnAccountSelectionResult(BBDeviceController.AccountSelectionResult accountSelectionResult, int selectedAccountIndex){

}

	@Override
	public void onWaitingReprintOrPrintNext(){

}

	@Override
	public void onRequestProduceAudioTone(BBDeviceController.ContactlessStatusTone contactlessStatusTone){

}

	@Override
	public void onRequestSetAmount() {
		delegate.notifyRequestSetAmount();
	}

	@Override
	public void onRequestSelectApplication(ArrayList<String> appList) {
		// The second argument is always the literal false here, which selects the list-plus-flag
		// overload of notifyEvent; the list is passed as received.
		delegate.notifyEvent(appList, false);
	}

	@Override
	public void onReturnTransactionResult(BBDeviceController.TransactionResult transactionResult) {
		// Transaction results are mapped like the other enum callbacks before they reach
		// notifyEvent.
		delegate.notifyEvent(EnumMapper.toTransactionResult(transactionResult));
	}

	@Override
	public void onReturnEnableAccountSelectionResult(boolean isSuccess){

}

	@Override
	public void onReturnDisableAccountSelectionResult(boolean isSuccess){

}

	@Override
	public void onReturnDisplayPromptResult(BBDeviceController.DisplayPromptResult displayPromptResult){

}

	@Override
	public void onDeviceDisplayingPrompt(){

}

	@Override
	public void onReturnEmvCardNumber(boolean isConfirmViaCard, String cardNumber) {
		// Both the confirmation flag and the card number go to the manager unchanged.
		delegate.notifyReturnEmvCardNumber(isConfirmViaCard,cardNumber);

	}

	@Override
	public void onReturnEmvCardDataResult(boolean isSuccess, String emvData) {
		delegate.notifyReturnEmvCardDataResult(isSuccess, emvData);
	}

	@Override
	public void onReturnBatchData(String emvData) {
		delegate.notifyReturnBatchData(emvData);
	}

	@Override
	public void onReturnReversalData(String encryptedEmvReversalData) {
		delegate.notifyReturnReversalData(encryptedEmvReversalData);
	}

	@Override
	public void onRequestOnlineProcess(String requestData) {
		// The request string is forwarded as it arrives; any reply to the controller happens
		// outside this handler.
		delegate.notifyRequestOnlineProcess(requestData);
	}

	@Override
	public void onReturnReadTerminalSettingResult(Hashtable<String, Object> bbTerminalInfo){

}

	@Override
	public void onRequestDisplayLEDIndicator(BBDeviceController.ContactlessStatus contactlessStatus){

}

	@Override
	public void onReturnUpdateTerminalSettingResult(BBDeviceController.TerminalSettingStatus terminalSettingStatus) {
		// The terminal setting status is mapped and sent through notifyEvent.
		delegate.notifyEvent(EnumMapper.toTerminalSettingStatus(terminalSettingStatus));
	}

	@Override
	public void onRequestClearDisplay() {
		delegate.notifyClearDisplay();
	}

	@Override
	public void onRequestStartEmv(){

}

	@Override
	public void onReturnEmvReport(String emvReport){

}

	@Override
	public void onReturnEmvReportList(Hashtable<String, String> dataList){

}

	@Override
	public void onReturnDeviceInfo(Hashtable<String, String> deviceInfoData) {
		delegate.notifyReturnDeviceInfo(deviceInfoData);
	}

	@Override
	public void onRequestFinalConfirm() {
		delegate.notifyFinalConfirm();
	}

	@Override
	public void onRequestPinEntry(BBDeviceController.PinEntrySource pinEntrySource) {
		// The PIN entry source is mapped and forwarded through notifyEvent.
		delegate.notifyEvent(EnumMapper.toPinEntrySource(pinEntrySource));
	}

	@Override
	public void onReturnEncryptPinResult(boolean isSuccess, Hashtable<String, String> result) {
		// The success flag and the result table go to the manager together.
		delegate.notifyReturnEncryptPinResult(isSuccess,result);
	}

	@Override
	public void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> result) {
		delegate.notifyReturnEncryptDataResult(isSuccess,result);
	}

	@Override
	public void onReturnPinEntryResult(BBDeviceController.PinEntryResult pinEntryResult, Hashtable<String, String> result) {
		// The mapped PIN result and its table share one notifyEvent call, mirroring the check-card
		// handler.
		delegate.notifyEvent(EnumMapper.toPinEntryResult(pinEntryResult), result);
	}

	@Override
	public void onReturnPhoneNumber(BBDeviceController.PhoneEntryResult phoneEntryResult, String phoneNumber) {
		// The phone-entry result is mapped, while the number string is forwarded unchanged.
		delegate.notifyEvent(EnumMapper.toPhoneEntryResult(phoneEntryResult), phoneNumber);
	}

	@Override
	public void onReturnApduResult(boolean isSuccess, Hashtable<String, Object> apduResult){

}

	@Override
	public void onRequestKeypadResponse(){

}

	@Override
	public void onDeviceReset() {
		delegate.notifyDeviceReset();
	}

	@Override
	public void onPowerDown() {
		delegate.notifyPowerDown();
	}

	@Override
	public void onPowerButtonPressed() {
		delegate.notifyPowerButtonPressed();
	}

	@Override
	public void onReturnPowerOnIccResult(boolean isSuccess, String ksn, String atr, int atrLength){

}

	@Override
	public void onReturnPowerOffIccResult(boolean isSuccess){

}

	@Override
	public void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> wifiValues){

}

	@Override
	public void onReturnUpdateWiFiSettingsResult(boolean isSuccess, Hashtable<String, BBDeviceController.TerminalSettingStatus> updateWifiResult){

}

	@Override
	public void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> gprsValues){

}

	@Override
	public void onReturnUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String, BBDeviceController.TerminalSettingStatus> updateGprsResult){

}

	@Override
	public void onReturnReadAIDResult(Hashtable<String, Object> data){

}

	@Override
	public void onReturnUpdateAIDResult(Hashtable<String, BBDeviceController.TerminalSettingStatus> result){

}

	@Override
	public void onReturnUpdateCAPKResult(boolean isSuccess){

}

	@Override
	public void onReturnCAPKList(List<CAPK> list){

}

	@Override
	public void onReturnCAPKLocation(String location){

}

	@Override
	public void onReturnRemoveCAPKResult(boolean isSuccess){

}

	@Override
	public void onReturnCAPKDetail(CAPK key){

}

	@Override
	public void onReturnControlLEDResult(boolean isSuccess, String command){

}

	@Override
	public void onReturnVasResult(BBDeviceController.VASResult vasResult, Hashtable<String, Object> data){

}

	@Override
	public void onReturnNfcDetectCardResult(BBDeviceController.NfcDetectCardResult nfcDetectCardResult, Hashtable<String, Object> data){

}

	@Override
	public void onReturnNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> data){

}

	@Override
	public void onReturnInjectSessionKeyResult(boolean isSuccessful, Hashtable<String, String> data){

}

	@Override
	public void onSessionInitialized(){

}

	@Override
	public void onSessionError(BBDeviceController.SessionError sessionError, String errorId){

}

	@Override
	public void onError(BBDeviceController.Error error, String errorMessage) {
		// Errors bypass notifyEvent: the mapped error and its message go to the dedicated
		// notifyError method.
		delegate.notifyError(EnumMapper.toError(error), errorMessage);
	}

}
