package unnamed

import com.apple.beats.BeatsBase

suspend fun FakeDeviceViewModel.loadProductList() {
	val productList = ArrayList<ProductInfo>()

	productSource.loadProducts().let { devices ->
		productList.addAll(devices.map { device ->
			ProductInfo(
				device.productId.toInt(),
				device.name,
				device.adapterType
			)
		})
	}

	// Add Unsupported Device
	productList.add(ProductInfo(8000, "Unsupported Beats", BeatsBase.AdapterType.B2P))

	// Set initial selection to the entry of the current device, or the first entry
	val defaultDevice = productList.filter { it.productId == deviceInfo.productId }
	// The list always holds at least the unsupported entry, so index 0 is valid when no entry
	// matches the current device's product id.
	val initialIndex = if (defaultDevice.isNotEmpty()) {
		productList.indexOf(defaultDevice.first())
	} else {
		0
	}

	productOptionsLiveData.setValue(productList)
	selectedProduct = initialIndex
	deviceLiveData.setValue(deviceInfo)
	connectionModeLiveData.setValue(deviceInfo.connected)
}
