package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
   public final int kind;

   public ParcelCreator(int kind) {
      this.kind = kind;
   }

   public static void writeToParcel(ServiceRequest request, Parcel dest, int flags) {
      int rawObjectHeader = BitUtils.beginObjectHeader(dest, 20293);
      int value = request.versionCode;
      BitUtils.writeHeader(dest, 1, 4);
      dest.writeInt(value);
      value = request.sessionId;
      BitUtils.writeHeader(dest, 2, 4);
      dest.writeInt(value);
      value = request.extraFlags;
      BitUtils.writeHeader(dest, 3, 4);
      dest.writeInt(value);
      BitUtils.writeString(dest, 4, request.channelName);
      IBinder callback = request.callback;
      if (callback != null) {
         int start = BitUtils.beginObjectHeader(dest, 5);
         dest.writeStrongBinder(callback);
         BitUtils.finishObjectHeader(dest, start);
      }

      BitUtils.writeTypedArray(dest, 6, request.scopes, flags);
      Bundle extras = request.extras;
      if (extras != null) {
         int start = BitUtils.beginObjectHeader(dest, 7);
         dest.writeBundle(extras);
         BitUtils.finishObjectHeader(dest, start);
      }

      BitUtils.writeParcelable(dest, 8, request.account, flags);
      BitUtils.writeTypedArray(dest, 10, request.features, flags);
      BitUtils.writeTypedArray(dest, 11, request.featureArray, flags);
      value = request.connected ? 1 : 0;
      BitUtils.writeHeader(dest, 12, 4);
      dest.writeInt(value);
      value = request.connectionState;
      BitUtils.writeHeader(dest, 13, 4);
      dest.writeInt(value);
      value = request.hasPermission ? 1 : 0;
      BitUtils.writeHeader(dest, 14, 4);
      dest.writeInt(value);
      BitUtils.writeString(dest, 15, request.tag);
      BitUtils.finishObjectHeader(dest, rawObjectHeader);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      boolean flag = true;
      switch(this.kind) {
         case 0: {
            ParcelImpl impl = new ParcelImpl();
            impl.mParcel = new VersionedParcelReader(parcel).readVersionedParcelable();
            VarHandle.storeStoreFence();
            return impl;
         }
         case 1: {
            MutableFloatState state = new MutableFloatState(parcel.readFloat());
            return state;
         }
         case 2:
            return new MutableIntState(parcel.readInt());
         case 3:
            return new MutableLongState(parcel.readLong());
         case 4: {
            ParcelableVolumeInfo info = new ParcelableVolumeInfo();
            info.volumeType = parcel.readInt();
            info.controlType = parcel.readInt();
            info.maxVolume = parcel.readInt();
            info.currentVolume = parcel.readInt();
            info.audioStream = parcel.readInt();
            return info;
         }
         case 5: {
            PlaybackStateCompat state = new PlaybackStateCompat();
            state.mState = parcel.readInt();
            state.mPosition = parcel.readLong();
            state.mSpeed = parcel.readFloat();
            state.mUpdateTime = parcel.readLong();
            state.mBufferedPosition = parcel.readLong();
            state.mActions = parcel.readLong();
            state.mErrorMessage = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
            state.mCustomActions = parcel.createTypedArrayList(PlaybackStateCompat.CustomAction.CREATOR);
            state.mActiveItemId = parcel.readLong();
            state.mExtras = parcel.readBundle(BitUtils.class.getClassLoader());
            state.mErrorCode = parcel.readInt();
            VarHandle.storeStoreFence();
            return state;
         }
         case 6: {
            int ratingStyle = parcel.readInt();
            float ratingValue = parcel.readFloat();
            RatingCompat rating = new RatingCompat();
            rating.mRatingStyle = ratingStyle;
            rating.mRatingValue = ratingValue;
            VarHandle.storeStoreFence();
            return rating;
         }
         case 7: {
            ServiceHolder holder = new ServiceHolder();
            RemoteService service = null;
            IBinder binder = parcel.readStrongBinder();
            int marker = RemoteServiceStub.MARKER;
            if (binder != null) {
               IInterface local = binder.queryLocalInterface(RemoteService.DESCRIPTOR);
               if (local != null && local instanceof RemoteService) {
                  service = (RemoteService) local;
               } else {
                  // binder lives in another process: talk to it through a proxy
                  RemoteServiceProxy proxy = new RemoteServiceProxy();
                  service = proxy;
                  proxy.remote = binder;
               }
            }

            holder.service = service;
            VarHandle.storeStoreFence();
            return holder;
         }
         case 8: {
            FullSpanItem item = new FullSpanItem();
            item.position = parcel.readInt();
            item.gapDir = parcel.readInt();
            item.hasUnwantedGapAfter = parcel.readInt() != 1 ? false : flag;
            int spanCount = parcel.readInt();
            if (spanCount > 0) {
               parcel.readIntArray(item.gapPerSpan = new int[spanCount]);
            }

            return item;
         }
         case 9: {
            GridSavedState state = new GridSavedState();
            state.anchorPosition = parcel.readInt();
            state.visibleAnchorPosition = parcel.readInt();
            int offsetsSize = parcel.readInt();
            state.spanOffsetsSize = offsetsSize;
            if (offsetsSize > 0) {
               parcel.readIntArray(state.spanOffsets = new int[offsetsSize]);
            }

            int lookupSize = parcel.readInt();
            state.spanLookupSize = lookupSize;
            if (lookupSize > 0) {
               parcel.readIntArray(state.spanLookup = new int[lookupSize]);
            }

            state.reverseLayout = parcel.readInt() == 1;
            state.anchorLayoutFromEnd = parcel.readInt() == 1;
            state.lastLayoutRtl = parcel.readInt() != 1 ? false : flag;
            state.fullSpanItems = parcel.readArrayList(FullSpanItem.class.getClassLoader());
            return state;
         }
         case 10: {
            int rawObjectHeader = Utils.readObjectHeader(parcel);
            int propertyCount = 0;
            ArrayList<ParcelableInfo> items = null;

            while(parcel.dataPosition() < rawObjectHeader) {
               int header = parcel.readInt();
               switch((char)header) {
                  case 1:
                     propertyCount = Utils.readInt(parcel, header);
                     break;
                  case 2:
                     Parcelable.Creator<ParcelableInfo> creator = ParcelableInfo.CREATOR;
                     int size = Utils.readSize(parcel, header);
                     int position = parcel.dataPosition();
                     if (size == 0) {
                        items = null;
                        break;
                     }

                     items = parcel.createTypedArrayList(creator);
                     parcel.setDataPosition(position + size);
                     break;
                  default:
                     Utils.skipUnknownField(parcel, header);
               }
            }

            Utils.checkNoOverread(parcel, rawObjectHeader);
            return new ParcelableItems(propertyCount, items);
         }
         case 11: {
            int rawObjectHeader = Utils.readObjectHeader(parcel);
            int deviceType = 0;
            int deviceRevision = 0;
            int deviceFeatures = 0;
            long serialNumber = 0L;
            long manufacturingData = 0L;
            String serialString = null;
            String proximityPairingData = null;
            int deviceState = 0;
            int fileLevel = -1;

            while(parcel.dataPosition() < rawObjectHeader) {
               int header = parcel.readInt();
               switch((char)header) {
                  case 1:
                     deviceType = Utils.readInt(parcel, header);
                     break;
                  case 2:
                     deviceRevision = Utils.readInt(parcel, header);
                     break;
                  case 3:
                     deviceFeatures = Utils.readInt(parcel, header);
                     break;
                  case 4:
                     Utils.enforceSize(parcel, header, 8);
                     serialNumber = parcel.readLong();
                     break;
                  case 5:
                     Utils.enforceSize(parcel, header, 8);
                     manufacturingData = parcel.readLong();
                     break;
                  case 6:
                     serialString = Utils.readString(parcel, header);
                     break;
                  case 7:
                     proximityPairingData = Utils.readString(parcel, header);
                     break;
                  case 8:
                     deviceState = Utils.readInt(parcel, header);
                     break;
                  case 9:
                     fileLevel = Utils.readInt(parcel, header);
                     break;
                  default:
                     Utils.skipUnknownField(parcel, header);
               }
            }

            Utils.checkNoOverread(parcel, rawObjectHeader);
            ParcelableInfo parcelableInfo = new ParcelableInfo();
            parcelableInfo.deviceType = deviceType;
            parcelableInfo.deviceRevision = deviceRevision;
            parcelableInfo.deviceFeatures = deviceFeatures;
            parcelableInfo.serialNumber = serialNumber;
            parcelableInfo.manufacturingData = manufacturingData;
            parcelableInfo.serialString = serialString;
            parcelableInfo.proximityPairingData = proximityPairingData;
            parcelableInfo.deviceState = deviceState;
            parcelableInfo.fileLevel = fileLevel;
            VarHandle.storeStoreFence();
            return parcelableInfo;
         }
         case 12: {
            int rawObjectHeader = Utils.readObjectHeader(parcel);
            String deviceGeometryData = null;
            Integer packedDisplayProperties = null;
            PendingIntent pendingIntent = null;
            int deviceColor = 0;
            int actionType = 0;

            while(parcel.dataPosition() < rawObjectHeader) {
               int header = parcel.readInt();
               char field = (char)header;
               if (field != '\u0001') {
                  if (field != '\u0002') {
                     if (field != '\u0003') {
                        if (field != '\u0004') {
                           if (field != '\u0005') {
                              Utils.skipUnknownField(parcel, header);
                           } else {
                              int size = Utils.readSize(parcel, header);
                              if (size == 0) {
                                 packedDisplayProperties = null;
                              } else {
                                 if (size != 4) {
                                    String hexString = Integer.toHexString(size);
                                    StringBuilder message = new StringBuilder(105);
                                    message.append("Expected size ").append(4).append(" got ").append(size).append(" (0x").append(hexString).append(")");
                                    throw new CallFailure(message.toString(), parcel);
                                 }

                                 packedDisplayProperties = parcel.readInt();
                              }
                           }
                        } else {
                           deviceGeometryData = Utils.readString(parcel, header);
                        }
                     } else {
                        pendingIntent = (PendingIntent)Utils.readParcelable(parcel, header, PendingIntent.CREATOR);
                     }
                  } else {
                     deviceColor = Utils.readInt(parcel, header);
                  }
               } else {
                  actionType = Utils.readInt(parcel, header);
               }
            }

            Utils.checkNoOverread(parcel, rawObjectHeader);
            return new ResultInfo(actionType, deviceColor, pendingIntent, deviceGeometryData, packedDisplayProperties);
         }
         case 13: {
            int rawObjectHeader = Utils.readObjectHeader(parcel);
            boolean isDarkMode = false;
            boolean isUIEnabled = false;
            int colorOverride = 0;
            int colorBg = 0;
            int screenPadding = 0;

            while(parcel.dataPosition() < rawObjectHeader) {
               int header = parcel.readInt();
               char field = (char)header;
               if (field != '\u0001') {
                  if (field != '\u0002') {
                     if (field != '\u0003') {
                        if (field != '\u0004') {
                           if (field != '\u0005') {
                              Utils.skipUnknownField(parcel, header);
                           } else {
                              screenPadding = Utils.readInt(parcel, header);
                           }
                        } else {
                           colorOverride = Utils.readInt(parcel, header);
                        }
                     } else {
                        isUIEnabled = Utils.readBoolean(parcel, header);
                     }
                  } else {
                     isDarkMode = Utils.readBoolean(parcel, header);
                  }
               } else {
                  colorBg = Utils.readInt(parcel, header);
               }
            }

            Utils.checkNoOverread(parcel, rawObjectHeader);
            return new ViewInfo(colorBg, colorOverride, screenPadding, isDarkMode, isUIEnabled);
         }
         case 14: {
            int rawObjectHeader = Utils.readObjectHeader(parcel);
            int deviceBootID = 0;
            long deviceFeatureFlags = -1L;
            String deviceSerial = null;
            boolean deviceInProximity = false;

            while(parcel.dataPosition() < rawObjectHeader) {
               int header = parcel.readInt();
               char field = (char)header;
               if (field != '\u0001') {
                  if (field != '\u0002') {
                     if (field != '\u0003') {
                        if (field != '\u0004') {
                           Utils.skipUnknownField(parcel, header);
                        } else {
                           deviceInProximity = Utils.readBoolean(parcel, header);
                        }
                     } else {
                        Utils.enforceSize(parcel, header, 8);
                        deviceFeatureFlags = parcel.readLong();
                     }
                  } else {
                     deviceBootID = Utils.readInt(parcel, header);
                  }
               } else {
                  deviceSerial = Utils.readString(parcel, header);
               }
            }

            Utils.checkNoOverread(parcel, rawObjectHeader);
            return new ParcelableEntry(deviceFeatureFlags, deviceSerial, deviceInProximity, deviceBootID);
         }
         case 15: {
            int rawObjectHeader = Utils.readObjectHeader(parcel);
            int scopeCode = 0;
            String scopeURL = null;

            while(parcel.dataPosition() < rawObjectHeader) {
               int header = parcel.readInt();
               char field = (char)header;
               if (field != '\u0001') {
                  if (field != '\u0002') {
                     Utils.skipUnknownField(parcel, header);
                  } else {
                     scopeURL = Utils.readString(parcel, header);
                  }
               } else {
                  scopeCode = Utils.readInt(parcel, header);
               }
            }

            Utils.checkNoOverread(parcel, rawObjectHeader);
            return new Scope(scopeCode, scopeURL);
         }
         case 16: {
            int rawObjectHeader = Utils.readObjectHeader(parcel);
            int statusCode = 0;
            String statusMessage = null;
            ResultInfo resultInfo = null;
            PendingIntent pendingIntent = null;

            while(parcel.dataPosition() < rawObjectHeader) {
               int header = parcel.readInt();
               char field = (char)header;
               if (field != '\u0001') {
                  if (field != '\u0002') {
                     if (field != '\u0003') {
                        if (field != '\u0004') {
                           Utils.skipUnknownField(parcel, header);
                        } else {
                           resultInfo = (ResultInfo)Utils.readParcelable(parcel, header, ResultInfo.CREATOR);
                        }
                     } else {
                        pendingIntent = (PendingIntent)Utils.readParcelable(parcel, header, PendingIntent.CREATOR);
                     }
                  } else {
                     statusMessage = Utils.readString(parcel, header);
                  }
               } else {
                  statusCode = Utils.readInt(parcel, header);
               }
            }

            Utils.checkNoOverread(parcel, rawObjectHeader);
            return new Status(statusCode, statusMessage, pendingIntent, resultInfo);
         }
         case 17: {
            int rawObjectHeader = Utils.readObjectHeader(parcel);
            Bundle extras = null;
            ParcelableEntry[] entries = null;
            RoutingInfo routingInfo = null;
            int code = 0;

            while(parcel.dataPosition() < rawObjectHeader) {
               int header = parcel.readInt();
               char field = (char)header;
               if (field != '\u0001') {
                  if (field != '\u0002') {
                     if (field != '\u0003') {
                        if (field != '\u0004') {
                           Utils.skipUnknownField(parcel, header);
                        } else {
                           routingInfo = (RoutingInfo)Utils.readParcelable(parcel, header, RoutingInfo.CREATOR);
                        }
                     } else {
                        code = Utils.readInt(parcel, header);
                     }
                  } else {
                     entries = (ParcelableEntry[])Utils.readTypedArray(parcel, header, ParcelableEntry.CREATOR);
                  }
               } else {
                  int size = Utils.readSize(parcel, header);
                  int position = parcel.dataPosition();
                  if (size == 0) {
                     extras = null;
                  } else {
                     extras = parcel.readBundle();
                     parcel.setDataPosition(position + size);
                  }
               }
            }

            Utils.checkNoOverread(parcel, rawObjectHeader);
            ServiceRequestResult requestResult = new ServiceRequestResult();
            requestResult.extras = extras;
            requestResult.entries = entries;
            requestResult.code = code;
            requestResult.routingInfo = routingInfo;
            return requestResult;
         }
         case 18: {
            int rawObjectHeader = Utils.readObjectHeader(parcel);
            ViewInfo viewInfo = null;
            int[] primaryValues = null;
            int[] secondaryValues = null;
            int limit = 0;
            boolean isUnchecked = false;
            boolean isReadOnly = false;

            while(parcel.dataPosition() < rawObjectHeader) {
               int header = parcel.readInt();
               switch((char)header) {
                  case 1:
                     viewInfo = (ViewInfo)Utils.readParcelable(parcel, header, ViewInfo.CREATOR);
                     break;
                  case 2:
                     isReadOnly = Utils.readBoolean(parcel, header);
                     break;
                  case 3:
                     isUnchecked = Utils.readBoolean(parcel, header);
                     break;
                  case 4: {
                     int size = Utils.readSize(parcel, header);
                     int position = parcel.dataPosition();
                     if (size == 0) {
                        primaryValues = null;
                     } else {
                        primaryValues = parcel.createIntArray();
                        parcel.setDataPosition(position + size);
                     }
                     break;
                  }
                  case 5:
                     limit = Utils.readInt(parcel, header);
                     break;
                  case 6: {
                     int size = Utils.readSize(parcel, header);
                     int position = parcel.dataPosition();
                     if (size == 0) {
                        secondaryValues = null;
                     } else {
                        secondaryValues = parcel.createIntArray();
                        parcel.setDataPosition(position + size);
                     }
                     break;
                  }
                  default:
                     Utils.skipUnknownField(parcel, header);
               }
            }

            Utils.checkNoOverread(parcel, rawObjectHeader);
            RoutingInfo routingInfo = new RoutingInfo();
            routingInfo.viewInfo = viewInfo;
            routingInfo.readOnly = isReadOnly;
            routingInfo.unchecked = isUnchecked;
            routingInfo.primaryValues = primaryValues;
            routingInfo.limit = limit;
            routingInfo.secondaryValues = secondaryValues;
            VarHandle.storeStoreFence();
            return routingInfo;
         }
         default: {
            int rawObjectHeader = Utils.readObjectHeader(parcel);
            Bundle _extras = new Bundle();
            Scope[] _scopes = ServiceRequest.DEFAULT_SCOPES;
            ParcelableEntry[] _features = ServiceRequest.DEFAULT_FEATURES;
            ParcelableEntry[] _featureArray = _features;
            Account _account = null;
            IBinder _callback = null;
            int _extraFlags = 0;
            int _sessionId = 0;
            String _tag = null;
            String _channelName = null;
            int _connectionState = 0;
            int _versionCode = 0;
            boolean _connected = false;
            boolean _hasPermission = false;

            while(parcel.dataPosition() < rawObjectHeader) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case 1:
                     _versionCode = Utils.readInt(parcel, header);
                     break;
                  case 2:
                     _sessionId = Utils.readInt(parcel, header);
                     break;
                  case 3:
                     _extraFlags = Utils.readInt(parcel, header);
                     break;
                  case 4:
                     _channelName = Utils.readString(parcel, header);
                     break;
                  case 5: {
                     int size = Utils.readSize(parcel, header);
                     int position = parcel.dataPosition();
                     if (size == 0) {
                        _callback = null;
                     } else {
                        _callback = parcel.readStrongBinder();
                        parcel.setDataPosition(position + size);
                     }
                     break;
                  }
                  case 6:
                     _scopes = (Scope[])Utils.readTypedArray(parcel, header, Scope.CREATOR);
                     break;
                  case 7: {
                     int size = Utils.readSize(parcel, header);
                     int position = parcel.dataPosition();
                     if (size == 0) {
                        _extras = null;
                     } else {
                        _extras = parcel.readBundle();
                        parcel.setDataPosition(position + size);
                     }
                     break;
                  }
                  case 8:
                     _account = (Account)Utils.readParcelable(parcel, header, Account.CREATOR);
                     break;
                  case 10:
                     _features = (ParcelableEntry[])Utils.readTypedArray(parcel, header, ParcelableEntry.CREATOR);
                     break;
                  case 11:
                     _featureArray = (ParcelableEntry[])Utils.readTypedArray(parcel, header, ParcelableEntry.CREATOR);
                     break;
                  case 12:
                     _connected = Utils.readBoolean(parcel, header);
                     break;
                  case 13:
                     _connectionState = Utils.readInt(parcel, header);
                     break;
                  case 14:
                     _hasPermission = Utils.readBoolean(parcel, header);
                     break;
                  case 15:
                     _tag = Utils.readString(parcel, header);
                     break;
                  default:
                     Utils.skipUnknownField(parcel, header);
               }
            }

            Utils.checkNoOverread(parcel, rawObjectHeader);
            return new ServiceRequest(_versionCode, _sessionId, _extraFlags, _channelName, _callback,
                    _scopes, _extras, _account, _features, _featureArray, _connected,
                    _connectionState, _hasPermission, _tag);
         }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch(this.kind) {
         case 0:
            return new ParcelImpl[size];
         case 1:
            return new MutableFloatState[size];
         case 2:
            return new MutableIntState[size];
         case 3:
            return new MutableLongState[size];
         case 4:
            return new ParcelableVolumeInfo[size];
         case 5:
            return new PlaybackStateCompat[size];
         case 6:
            return new RatingCompat[size];
         case 7:
            return new ServiceHolder[size];
         case 8:
            return new FullSpanItem[size];
         case 9:
            return new GridSavedState[size];
         case 10:
            return new ParcelableItems[size];
         case 11:
            return new ParcelableInfo[size];
         case 12:
            return new ResultInfo[size];
         case 13:
            return new ViewInfo[size];
         case 14:
            return new ParcelableEntry[size];
         case 15:
            return new Scope[size];
         case 16:
            return new Status[size];
         case 17:
            return new ServiceRequestResult[size];
         case 18:
            return new RoutingInfo[size];
         default:
            return new ServiceRequest[size];
      }
   }
}
