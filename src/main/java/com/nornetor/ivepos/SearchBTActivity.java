/*
 * Lists the Bluetooth devices already bonded with this phone in a ListView built in code, with no
 * layout file. Each row shows the device name with its address below it.
 */
package com.nornetor.ivepos;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/** The Bluetooth printers paired with this device, opened from the network printer search. */
public class SearchBTActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Bluetooth printers");
        List<String> printers = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth; the list then stays empty
        // and an empty ListView is shown.
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                // The newline splits each row into two lines, name then hardware address, within
                // the single TextView of simple_list_item_1.
                printers.add(device.getName() + "\n" + device.getAddress());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, printers));
        setContentView(list);
    }
}
