// A piece of BeatsDeviceBridge.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into BeatsDeviceBridge after the line "public final void onListeningModeChanged(int value) {" (stood at line 98)
      CoroutineLauncher.launch(this.scope, null, null, new ConnectionTask(value, this, null, 1), 3);
