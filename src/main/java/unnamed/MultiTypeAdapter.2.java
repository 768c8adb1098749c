// Piece of unnamed/MultiTypeAdapter.java: the cases 0-2 (Bluetooth devices, GATT characteristics, GATT descriptors) of the switch (this.viewType) in getItemCount, onBindViewHolder and onCreateViewHolder, in that order; they wait for their screens (BluetoothDeviceFragment, GattTest).

    // getItemCount:
            case 0:
                /**
                 * Each of the three kinds counts its rows as the size of items, which must hold a
                 * List; a null items throws NullPointerException, which is why the descriptor
                 * adapter starts with an empty list.
                 */
                return ((List) this.items).size();
            case 1:
                return ((List) this.items).size();
            case 2:
                return ((List) this.items).size();
    // onBindViewHolder:
            case 0:
                /**
                 * Both casts rely on the holder coming from the case 0 branch of
                 * onCreateViewHolder and on items holding BluetoothDeviceItem entries.
                 */
                BluetoothDeviceViewHolder bluetoothDeviceViewHolder = (BluetoothDeviceViewHolder) viewHolder;
                BluetoothDeviceItem bluetoothDeviceItem = (BluetoothDeviceItem) ((List) this.items).get(i);
                bluetoothDeviceItem.device.getAddress();
                BluetoothDevice device = bluetoothDeviceItem.device;
                bluetoothDeviceViewHolder.addressView.setText(device.getAddress());
                bluetoothDeviceViewHolder.nameView.setText(device.getName());
                int type = device.getType();
                /**
                 * Maps the Android device type: 1 gives CLASSIC, 2 LE, 3 DUAL; any other value,
                 * such as 0 (DEVICE_TYPE_UNKNOWN), gives UNKNOW.
                 */
                bluetoothDeviceViewHolder.typeView.setText(type != 1 ? type != 2 ? type != 3 ? "UNKNOW" : "DUAL" : "LE" : "CLASSIC");
                int bondState = device.getBondState();
                /**
                 * Bond state 12 shows BONDED and 11 BONDING; every other value, including 10
                 * (BOND_NONE), shows NONE.
                 */
                bluetoothDeviceViewHolder.stateView.setText(bondState != 11 ? bondState != 12 ? "NONE" : "BONDED" : "BONDING");
                /**
                 * The tag is reset on every bind, so a recycled row view always carries the item
                 * it now shows; the click listener made once per holder keeps this view, not a
                 * position.
                 */
                bluetoothDeviceViewHolder.itemView.setTag(bluetoothDeviceItem);
                return;
            case 1:
                GattCharacteristicViewHolder gattCharacteristicViewHolder = (GattCharacteristicViewHolder) viewHolder;
                BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic) ((List) this.items).get(i);
                /**
                 * Numbering starts at one: position 0 shows Characteristic #1.
                 */
                gattCharacteristicViewHolder.indexView.setText("Characteristic #" + (i + 1));
                gattCharacteristicViewHolder.uuidView.setText(bluetoothGattCharacteristic.getUuid().toString());
                /**
                 * Resetting to - on each bind clears a value a recycled row may still show for an
                 * earlier characteristic.
                 */
                gattCharacteristicViewHolder.valueView.setText("-");
                gattCharacteristicViewHolder.loadButton.setTag(bluetoothGattCharacteristic);
                MultiTypeAdapter descriptorAdapter = gattCharacteristicViewHolder.descriptorAdapter;
                List<BluetoothGattDescriptor> descriptors = bluetoothGattCharacteristic.getDescriptors();
                /**
                 * getClass throws NullPointerException here if getDescriptors returned null,
                 * before the nested adapter takes the list.
                 */
                descriptors.getClass();
                /**
                 * The descriptor adapter belongs to the holder and is reused across positions, so
                 * on every bind its list is replaced with this characteristic's descriptors and
                 * then redrawn.
                 */
                descriptorAdapter.items = descriptors;
                descriptorAdapter.notifyDataSetChanged();
                return;
            case 2:
                GattDescriptorViewHolder gattDescriptorViewHolder = (GattDescriptorViewHolder) viewHolder;
                BluetoothGattDescriptor bluetoothGattDescriptor = (BluetoothGattDescriptor) ((List) this.items).get(i);
                gattDescriptorViewHolder.indexView.setText("Descriptor #" + (i + 1));
                gattDescriptorViewHolder.uuidView.setText(bluetoothGattDescriptor.getUuid().toString());
                gattDescriptorViewHolder.valueView.setText("-");
                int permissions = bluetoothGattDescriptor.getPermissions();
                /**
                 * Only exact single values get a name: 1 PERMISSION_READ, 2 READ_ENCRYPTED, 4
                 * READ_ENCRYPTED_MITM, 16 WRITE, 32 WRITE_ENCRYPTED, 128 WRITE_SIGNED, 256
                 * WRITE_SIGNED_MITM. A combined mask such as 17 (read plus write), or 0, falls to
                 * StringUtils.concat with the raw value.
                 */
                gattDescriptorViewHolder.permissionView.setText(permissions != 1
                        ? permissions != 2
                        ? permissions != 4
                        ? permissions != 16
                        ? permissions != 32
                        ? permissions != 128
                        ? permissions != 256 ? StringUtils.concat(bluetoothGattDescriptor.getPermissions(), "- ")
                        : "PERMISSION_WRITE_SIGNED_MITM" : "PERMISSION_WRITE_SIGNED" : "PERMISSION_WRITE_ENCRYPTED"
                        : "PERMISSION_WRITE" : "PERMISSION_READ_ENCRYPTED_MITM" : "PERMISSION_READ_ENCRYPTED"
                        : "PERMISSION_READ");
                bluetoothGattDescriptor.getPermissions();
                /**
                 * Like the characteristic's button, the tag is rebound on each bind so it matches
                 * the row now shown.
                 */
                gattDescriptorViewHolder.loadButton.setTag(bluetoothGattDescriptor);
                return;
    // onCreateViewHolder:
            case 0:
                View deviceView = StringUtils.inflate(viewGroup, R.layout.bluetooth_config_item, viewGroup, false);
                /**
                 * getClass makes a null result from inflate fail here at once.
                 */
                deviceView.getClass();
                /**
                 * A type 0 adapter's extra must be a DeviceSelectionListener or null; anything
                 * else throws ClassCastException when the first row is created.
                 */
                DeviceSelectionListener listener = (DeviceSelectionListener) this.extra;
                BluetoothDeviceViewHolder deviceHolder = new BluetoothDeviceViewHolder(deviceView);
                deviceHolder.addressView = (TextView) deviceView.findViewById(R.id.tvMacAddress);
                deviceHolder.nameView = (TextView) deviceView.findViewById(R.id.tvName);
                deviceHolder.typeView = (TextView) deviceView.findViewById(R.id.tvType);
                deviceHolder.stateView = (TextView) deviceView.findViewById(R.id.tvState);
                /**
                 * There is one listener per holder, given the selection listener and the row view
                 * rather than an item; the current item is on that view's tag, set in
                 * onBindViewHolder.
                 */
                ClickListener3 deviceClickListener = new ClickListener3(2);
                deviceClickListener.target = listener;
                deviceClickListener.argument = deviceView;
                /**
                 * The store-store fence keeps the writes to target and argument ordered before the
                 * later store that hands the listener to the view.
                 */
                VarHandle.storeStoreFence();
                deviceView.setOnClickListener(deviceClickListener);
                VarHandle.storeStoreFence();
                return deviceHolder;
            case 1:
                View characteristicView = StringUtils.inflate(viewGroup, R.layout.bluetooth_device_characteristic_item, viewGroup, false);
                GattCharacteristicViewHolder characteristicHolder = new GattCharacteristicViewHolder(Objects.requireNonNull(characteristicView));
                characteristicHolder.indexView = (TextView) characteristicView.findViewById(R.id.tvIndex);
                characteristicHolder.uuidView = (TextView) characteristicView.findViewById(R.id.tvUUID);
                characteristicHolder.valueView = (TextView) characteristicView.findViewById(R.id.tvValue);
                Button loadValueButton = characteristicHolder.loadButton = (Button) characteristicView.findViewById(R.id.btnLoadValue);
                RecyclerView descriptorList = (RecyclerView) characteristicView.findViewById(R.id.rvDescriptors);
                /**
                 * Each characteristic holder gets its own descriptor adapter, made once here and
                 * refilled in onBindViewHolder.
                 */
                MultiTypeAdapter descriptorAdapter = new MultiTypeAdapter(2);
                descriptorAdapter.extra = this;
                /**
                 * With an empty list the nested list shows zero rows until the first bind.
                 */
                descriptorAdapter.items = new ArrayList<>();
                VarHandle.storeStoreFence();
                characteristicHolder.descriptorAdapter = descriptorAdapter;
                /**
                 * Without a layout manager the nested RecyclerView lays out no rows; this one uses
                 * the row's context.
                 */
                descriptorList.setLayoutManager(new LinearLayoutManager(characteristicView.getContext()));
                descriptorList.setAdapter(descriptorAdapter);
                /**
                 * The handler's target is this adapter, not the holder; the characteristic for the
                 * row is on the button's tag, set in onBindViewHolder.
                 */
                ViewClickHandler loadValueHandler = new ViewClickHandler(9);
                loadValueHandler.target = this;
                VarHandle.storeStoreFence();
                loadValueButton.setOnClickListener(loadValueHandler);
                VarHandle.storeStoreFence();
                return characteristicHolder;
            case 2:
                View descriptorView = StringUtils.inflate(viewGroup, R.layout.bluetooth_device_descriptor_item, viewGroup, false);
                GattDescriptorViewHolder descriptorHolder = new GattDescriptorViewHolder(Objects.requireNonNull(descriptorView));
                descriptorHolder.indexView = (TextView) descriptorView.findViewById(R.id.tvIndex);
                descriptorHolder.uuidView = (TextView) descriptorView.findViewById(R.id.tvUUID);
                descriptorHolder.valueView = (TextView) descriptorView.findViewById(R.id.tvValue);
                descriptorHolder.permissionView = (TextView) descriptorView.findViewById(R.id.tvPermission);
                Button loadDescriptorButton = descriptorHolder.loadButton = (Button) descriptorView.findViewById(R.id.btnLoadDescriptor);
                /**
                 * This follows the characteristic button's pattern, with handler kind 15 and the
                 * descriptor on the button's tag.
                 */
                ViewClickHandler loadDescriptorHandler = new ViewClickHandler(15);
                loadDescriptorHandler.target = this;
                VarHandle.storeStoreFence();
                loadDescriptorButton.setOnClickListener(loadDescriptorHandler);
                VarHandle.storeStoreFence();
                return descriptorHolder;
