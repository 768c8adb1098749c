// A piece of BluetoothNearbyPermissionActivity.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into BluetoothNearbyPermissionActivity after the line "import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;" (stood at line 16)
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
// back into BluetoothNearbyPermissionActivity after the line "} else {" (stood at line 74)
                startActivity(new Intent(this, ConnectGuideActivityCompat.class));
