/*
 * Mutable model for one analytics record written as JSON. Each private field is set by its setter,
 * read by its getter, and mapped by Gson to the key in its @SerializedName annotation. No setter
 * checks or converts its input, so any field may hold null, including the two numeric ones, which
 * are boxed Integer values.
 */
package com.apple.vienna.v3.repository.network.tempo.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AnalyticsEntry {

  @Expose
  @SerializedName("action")
  private String action;

  @Expose
  @SerializedName("android_model")
  private String androidModel;

  @Expose
  @SerializedName("android_version")
  private String androidVersion;

  @Expose
  @SerializedName("bluetooth_accepted")
  private String bluetoothAccepted;

  /**
   * Boxed so that an unset colour id stays null rather than 0, and it is omitted under default
   * Gson instead of being sent as 0.
   */
  @Expose
  @SerializedName("color_id")
  private Integer colorId;

  @Expose
  @SerializedName("connection_status")
  private String connectionStatus;

  @Expose
  @SerializedName("feature_name")
  private String featureName;

  @Expose
  @SerializedName("feature_status")
  private String featureStatus;

  @Expose
  @SerializedName("firmware_version")
  private String firmwareVersion;

  @Expose
  @SerializedName("installation_source")
  private String installationSource;

  @Expose
  @SerializedName("language")
  private String language;

  /**
   * The JSON key has a feature_ prefix that the field name lacks. Renaming the field leaves the
   * wire name unchanged, but editing this annotation changes it.
   */
  @Expose
  @SerializedName("feature_listening_mode_state")
  private String listeningModeState;

  @Expose
  @SerializedName("location_accepted")
  private String locationAccepted;

  @Expose
  @SerializedName("main_menu_option")
  private String mainMenuOption;

  @Expose
  @SerializedName("main_menu_option_clicked")
  private String mainMenuOptionClicked;

  @Expose
  @SerializedName("origin_firmware_version")
  private String originFirmwareVersion;

  /**
   * Boxed for the same reason as colorId: an unset product id stays null rather than 0.
   */
  @Expose
  @SerializedName("product_id")
  private Integer productId;

  /**
   * The key differs from the field name here too, adding feature_ before settings_option_selected.
   */
  @Expose
  @SerializedName("feature_settings_option_selected")
  private String settingsOptionSelected;

  @Expose
  @SerializedName("target_firmware_version")
  private String targetFirmwareVersion;

  @Expose
  @SerializedName("type")
  private String type;

  /**
   * Stored as a plain string, with no format check on the value.
   */
  @Expose
  @SerializedName("vienna_uuid")
  private String viennaUuid;

  /**
   * Getters return the stored value unchanged, or null when the matching setter was never called.
   */
  public final String getAction() {
    return this.action;
  }

  public final String getAndroidModel() {
    return this.androidModel;
  }

  public final String getAndroidVersion() {
    return this.androidVersion;
  }

  public final String getBluetoothAccepted() {
    return this.bluetoothAccepted;
  }

  public final Integer getColorId() {
    return this.colorId;
  }

  public final String getConnectionStatus() {
    return this.connectionStatus;
  }

  public final String getFeatureName() {
    return this.featureName;
  }

  public final String getFeatureStatus() {
    return this.featureStatus;
  }

  public final String getFirmwareVersion() {
    return this.firmwareVersion;
  }

  public final String getInstallationSource() {
    return this.installationSource;
  }

  public final String getLanguage() {
    return this.language;
  }

  public final String getListeningModeState() {
    return this.listeningModeState;
  }

  public final String getLocationAccepted() {
    return this.locationAccepted;
  }

  public final String getMainMenuOption() {
    return this.mainMenuOption;
  }

  public final String getMainMenuOptionClicked() {
    return this.mainMenuOptionClicked;
  }

  public final String getOriginFirmwareVersion() {
    return this.originFirmwareVersion;
  }

  public final Integer getProductId() {
    return this.productId;
  }

  public final String getSettingsOptionSelected() {
    return this.settingsOptionSelected;
  }

  public final String getTargetFirmwareVersion() {
    return this.targetFirmwareVersion;
  }

  public final String getType() {
    return this.type;
  }

  public final String getViennaUuid() {
    return this.viennaUuid;
  }

  /**
   * Setters assign without validation, so passing null clears the field and removes it from
   * default Gson output.
   */
  public final void setAction(String string) {
    this.action = string;
  }

  public final void setAndroidModel(String string) {
    this.androidModel = string;
  }

  public final void setAndroidVersion(String string) {
    this.androidVersion = string;
  }

  public final void setBluetoothAccepted(String string) {
    this.bluetoothAccepted = string;
  }

  public final void setColorId(Integer colorId) {
    this.colorId = colorId;
  }

  public final void setConnectionStatus(String string) {
    this.connectionStatus = string;
  }

  public final void setFeatureName(String string) {
    this.featureName = string;
  }

  public final void setFeatureStatus(String string) {
    this.featureStatus = string;
  }

  public final void setFirmwareVersion(String string) {
    this.firmwareVersion = string;
  }

  public final void setInstallationSource(String string) {
    this.installationSource = string;
  }

  public final void setLanguage(String string) {
    this.language = string;
  }

  public final void setListeningModeState(String string) {
    this.listeningModeState = string;
  }

  public final void setLocationAccepted(String string) {
    this.locationAccepted = string;
  }

  public final void setMainMenuOption(String string) {
    this.mainMenuOption = string;
  }

  public final void setMainMenuOptionClicked(String string) {
    this.mainMenuOptionClicked = string;
  }

  public final void setOriginFirmwareVersion(String string) {
    this.originFirmwareVersion = string;
  }

  /**
   * Accepts null as well as any int value, including 0, and the value is sent as given.
   */
  public final void setProductId(Integer productId) {
    this.productId = productId;
  }

  public final void setSettingsOptionSelected(String string) {
    this.settingsOptionSelected = string;
  }

  public final void setTargetFirmwareVersion(String string) {
    this.targetFirmwareVersion = string;
  }

  public final void setType(String string) {
    this.type = string;
  }

  /**
   * This last setter follows the same rule as the others: plain assignment, with the last call
   * winning.
   */
  public final void setViennaUuid(String string) {
    this.viennaUuid = string;
  }
}
