// Piece of unnamed/ParcelCreator2.java (createFromParcel and newArray, switch (kind)): kinds 0, 1, 3-10, 14-16, 18, 20-28 and the default (kind 19, Library's creator, is back) wait for their Parcelable types (SchemeData 10, SearchResult 15 and its SessionState/SessionGroup/ParcelableTag, FallbackParcel, the support-media types...).
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
            case 0:
                CounterState counterState = new CounterState();
                /**
                 * Only a single int is read, which becomes the counter's count.
                 */
                counterState.count = parcel.readInt();
                return counterState;
            case 1:
                parcel.getClass();
                /**
                 * The result code comes first, then an int that says whether an Intent follows.
                 * Nonzero reads the Intent; zero leaves the data null. For example, 5, 0 gives
                 * code 5 with no Intent.
                 */
                int resultCode = parcel.readInt();
                Intent resultData = null;
                if (parcel.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(parcel);
                    resultData = intent;
                }
                return new ParcelableIntentHolder(resultData, resultCode);
            case 3:
                SessionState sessionState = new SessionState();
                /**
                 * Each field is read in this fixed order, so moving or dropping one read shifts
                 * every later field.
                 */
                sessionState.ids = parcel.createIntArray();
                sessionState.tags = parcel.createStringArrayList();
                sessionState.sizes = parcel.createIntArray();
                sessionState.flags = parcel.createIntArray();
                sessionState.count = parcel.readInt();
                sessionState.title = parcel.readString();
                sessionState.width = parcel.readInt();
                sessionState.height = parcel.readInt();
                sessionState.subtitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                sessionState.priority = parcel.readInt();
                sessionState.description = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
                sessionState.categories = parcel.createStringArrayList();
                sessionState.labels = parcel.createStringArrayList();
                /**
                 * The flag is stored as an int: any nonzero value reads as true.
                 */
                sessionState.active = parcel.readInt() != 0;
                /**
                 * The fence keeps the field stores above from being reordered after the stores
                 * that follow, so the filled object is complete when it is handed out. The same
                 * holds for the other fences in this switch.
                 */
                VarHandle.storeStoreFence();
                return sessionState;
            case 4:
                SessionGroup sessionGroup = new SessionGroup();
                sessionGroup.names = parcel.createStringArrayList();
                /**
                 * The group's sessions come back as a list built by SessionState's creator, after
                 * the names list.
                 */
                sessionGroup.sessions = parcel.createTypedArrayList(SessionState.CREATOR);
                VarHandle.storeStoreFence();
                return sessionGroup;
            case 5:
                DisplaySettings2 settings = new DisplaySettings2(0);
                /**
                 * These starting values apply only until the reads below. alpha, the three sizes
                 * and visible are each overwritten later in this case, so after a full read they
                 * hold the parcel's values.
                 */
                settings.alpha = 255;
                settings.minWidth = -2;
                settings.minHeight = -2;
                settings.maxWidth = -2;
                settings.visible = Boolean.TRUE;
                settings.type = parcel.readInt();
                /**
                 * Each readSerializable value is cast to Integer, so a null written in that slot
                 * stays null rather than becoming 0.
                 */
                settings.marginStart = (Integer) parcel.readSerializable();
                settings.marginEnd = (Integer) parcel.readSerializable();
                settings.paddingStart = (Integer) parcel.readSerializable();
                settings.paddingEnd = (Integer) parcel.readSerializable();
                settings.offsetX = (Integer) parcel.readSerializable();
                settings.offsetY = (Integer) parcel.readSerializable();
                settings.radius = (Integer) parcel.readSerializable();
                settings.alpha = parcel.readInt();
                settings.label = parcel.readString();
                settings.minWidth = parcel.readInt();
                settings.minHeight = parcel.readInt();
                settings.maxWidth = parcel.readInt();
                settings.hint = parcel.readString();
                settings.tooltip = parcel.readString();
                settings.gravity = parcel.readInt();
                settings.strokeWidth = (Integer) parcel.readSerializable();
                settings.strokeColor = (Integer) parcel.readSerializable();
                settings.fillColor = (Integer) parcel.readSerializable();
                settings.textColor = (Integer) parcel.readSerializable();
                settings.textSize = (Integer) parcel.readSerializable();
                settings.iconRes = (Integer) parcel.readSerializable();
                settings.iconTint = (Integer) parcel.readSerializable();
                settings.shadowRadius = (Integer) parcel.readSerializable();
                settings.shadowDx = (Integer) parcel.readSerializable();
                settings.shadowDy = (Integer) parcel.readSerializable();
                /**
                 * visible ends up as the parcel's Boolean, which may be null, and replaces the
                 * TRUE set above.
                 */
                settings.visible = (Boolean) parcel.readSerializable();
                settings.locale = (Locale) parcel.readSerializable();
                settings.enabled = (Boolean) parcel.readSerializable();
                settings.order = (Integer) parcel.readSerializable();
                return settings;
            case 6:
                /**
                 * The parcel order is first, second and third resource, then timestamp, then
                 * flags. The constructor takes the timestamp before the third resource, so the
                 * arguments do not follow the read order.
                 */
                ParcelableResource firstResource = (ParcelableResource) parcel.readParcelable(ParcelableResource.class.getClassLoader());
                ParcelableResource secondResource = (ParcelableResource) parcel.readParcelable(ParcelableResource.class.getClassLoader());
                ParcelableResource thirdResource = (ParcelableResource) parcel.readParcelable(ParcelableResource.class.getClassLoader());
                TimestampParcel timestamp = (TimestampParcel) parcel.readParcelable(TimestampParcel.class.getClassLoader());
                int compositeFlags = parcel.readInt();
                return new CompositeParcel(firstResource, secondResource, timestamp, thirdResource, compositeFlags);
            case 7:
                /**
                 * One long becomes the timestamp's value.
                 */
                long timeValue = parcel.readLong();
                return new TimestampParcel(timeValue);
            case 8:
                int countValue = parcel.readInt();
                return new CountParcel(countValue);
            case 9:
                PlaylistParcel playlist = new PlaylistParcel();
                playlist.name = parcel.readString();
                SchemeData[] schemes = parcel.createTypedArray(SchemeData.CREATOR);
                String str = BrowserConstants.DEFAULT_VALUE;
                playlist.schemes = schemes;
                /**
                 * count comes from the array read just above: three SchemeData entries give count
                 * 3.
                 */
                playlist.count = schemes.length;
                VarHandle.storeStoreFence();
                return playlist;
            case 10:
                SchemeData schemeData = new SchemeData();
                /**
                 * The UUID is rebuilt from two longs, most significant half first.
                 */
                long mostSigBits = parcel.readLong();
                long leastSigBits = parcel.readLong();
                schemeData.uuid = new UUID(mostSigBits, leastSigBits);
                schemeData.mimeType = parcel.readString();
                String schemeValue = parcel.readString();
                String str2 = BrowserConstants.DEFAULT_VALUE;
                schemeData.data = schemeValue;
                /**
                 * The key data is read last, as a byte array.
                 */
                schemeData.keyData = parcel.createByteArray();
                VarHandle.storeStoreFence();
                return schemeData;
            case 14:
                ParcelableTag tag = new ParcelableTag();
                tag.name = parcel.readString();
                tag.position = parcel.readInt();
                return tag;
            case 15:
                SearchResult searchResult = new SearchResult();
                /**
                 * label, tags and products get starting values here, but the reads below replace
                 * all three.
                 */
                searchResult.label = null;
                searchResult.tags = new ArrayList();
                searchResult.products = new ArrayList();
                searchResult.names = parcel.createStringArrayList();
                searchResult.addresses = parcel.createStringArrayList();
                /**
                 * items is an array built by SessionState's creator, while products and devices
                 * are lists built by the SessionGroup and ParcelableTag creators. The three are
                 * read in that order.
                 */
                searchResult.items = parcel.createTypedArray(SessionState.CREATOR);
                searchResult.version = parcel.readInt();
                searchResult.label = parcel.readString();
                searchResult.tags = parcel.createStringArrayList();
                searchResult.products = parcel.createTypedArrayList(SessionGroup.CREATOR);
                searchResult.devices = parcel.createTypedArrayList(ParcelableTag.CREATOR);
                return searchResult;
            case 16:
                ParcelableSettings parcelableSettings = new ParcelableSettings();
                parcelableSettings.title = parcel.readString();
                parcelableSettings.subtitle = parcel.readString();
                /**
                 * Each boolean here is an int where any nonzero value is true. For example, 2
                 * makes enabled true.
                 */
                parcelableSettings.enabled = parcel.readInt() != 0;
                parcelableSettings.visible = parcel.readInt() != 0;
                parcelableSettings.timeoutSeconds = parcel.readInt();
                parcelableSettings.retryCount = parcel.readInt();
                parcelableSettings.hint = parcel.readString();
                parcelableSettings.autoPlay = parcel.readInt() != 0;
                parcelableSettings.loop = parcel.readInt() != 0;
                parcelableSettings.muted = parcel.readInt() != 0;
                parcelableSettings.fullscreen = parcel.readInt() != 0;
                parcelableSettings.quality = parcel.readInt();
                parcelableSettings.language = parcel.readString();
                parcelableSettings.volume = parcel.readInt();
                parcelableSettings.showControls = parcel.readInt() != 0;
                VarHandle.storeStoreFence();
                return parcelableSettings;
            case 18:
                /**
                 * getClass() on the parcel, and on the sender below, throws a NullPointerException
                 * when it is null. A missing sender therefore stops the read before the object is
                 * built.
                 */
                parcel.getClass();
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                senderParcelable.getClass();
                /**
                 * Java evaluates arguments left to right, so the Intent is read before the two
                 * ints, and the two ints are read in the order of the last two parameters.
                 */
                return new PendingActionParcel((IntentSender) senderParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 20:
                ParcelableFlags parcelableFlags = new ParcelableFlags();
                parcelableFlags.flags = parcel.readInt();
                parcelableFlags.mask = parcel.readInt();
                /**
                 * Only exactly 1 counts as enabled here. A stored 2 reads as false, unlike the
                 * nonzero checks in the other cases.
                 */
                parcelableFlags.enabled = parcel.readInt() == 1;
                return parcelableFlags;
            case 21:
                /**
                 * The constructor gets the parcel first, then value is read with readValue and
                 * cast to Integer, so a written null stays null.
                 */
                ParcelableValue parcelableValue = new ParcelableValue(parcel);
                parcelableValue.value = (Integer) parcel.readValue(ParcelableValue.class.getClassLoader());
                return parcelableValue;
            case 22:
                MediaBrowserCompat$MediaItem mediaItem = new MediaBrowserCompat$MediaItem();
                mediaItem.g = parcel.readInt();
                /**
                 * The description is read through MediaDescriptionCompat's creator, which is kind
                 * 23's path when that is the creator in use.
                 */
                mediaItem.h = MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
                VarHandle.storeStoreFence();
                return mediaItem;
            case 23:
                /**
                 * The framework MediaDescription is read first. If it comes back null, the case
                 * returns null and no compat object is built.
                 */
                Object framework = MediaDescription.CREATOR.createFromParcel(parcel);
                if (framework != null) {
                    String mediaId = ((MediaDescription) framework).getMediaId();
                    CharSequence title = ((MediaDescription) framework).getTitle();
                    CharSequence subtitle = ((MediaDescription) framework).getSubtitle();
                    CharSequence description = ((MediaDescription) framework).getDescription();
                    Bitmap iconBitmap = ((MediaDescription) framework).getIconBitmap();
                    Uri iconUri = ((MediaDescription) framework).getIconUri();
                    Bundle extras = ((MediaDescription) framework).getExtras();
                    Uri mediaUri;
                    if (extras != null) {
                        // The class loader is set on the extras before the media URI is taken out
                        // of them, so the Uri is unparcelled with that loader.
                        extras.setClassLoader(MediaClassLoaderHolder.class.getClassLoader());
                        mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    } else {
                        mediaUri = null;
                    }
                    Bundle bundle = null;
                    // When the extras held a media URI, both marker keys are removed and the rest
                    // is kept. For example, extras {MEDIA_URI, NULL_BUNDLE_FLAG, k} become {k}.
                    // Only the exact two-key case ends with no bundle.
                    if (mediaUri != null) {
                        // Extras holding only the media URI and the null-bundle flag stand for no extras
                        if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2) {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                            bundle = extras;
                        }
                    } else {
                        // Without a media URI in the extras, the extras are kept whole, including
                        // null.
                        bundle = extras;
                    }
                    // The framework description's own media URI is used only when the extras
                    // supplied none.
                    if (mediaUri == null) {
                        mediaUri = ((MediaDescription) framework).getMediaUri();
                    }
                    MediaDescriptionCompat descriptionCompat = new MediaDescriptionCompat();
                    descriptionCompat.g = mediaId;
                    descriptionCompat.h = title;
                    descriptionCompat.i = subtitle;
                    descriptionCompat.j = description;
                    descriptionCompat.k = iconBitmap;
                    descriptionCompat.l = iconUri;
                    descriptionCompat.m = bundle;
                    descriptionCompat.n = mediaUri;
                    VarHandle.storeStoreFence();
                    // The framework object is stored only after the fence, following the seven
                    // values taken from it.
                    descriptionCompat.o = framework;
                    return descriptionCompat;
                }
                return null;
            case 24:
                MediaMetadataCompat metadata = new MediaMetadataCompat();
                /**
                 * The metadata is a single bundle, read with the media class loader so that the
                 * values inside it can be unparcelled.
                 */
                metadata.g = parcel.readBundle(MediaClassLoaderHolder.class.getClassLoader());
                VarHandle.storeStoreFence();
                return metadata;
            case 25:
                MediaSessionCompat$QueueItem queueItem = new MediaSessionCompat$QueueItem();
                /**
                 * A queue item is a description followed by a long, read in that order.
                 */
                queueItem.g = MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
                queueItem.h = parcel.readLong();
                VarHandle.storeStoreFence();
                return queueItem;
            case 26:
                MediaSessionCompat$ResultReceiverWrapper wrapper = new MediaSessionCompat$ResultReceiverWrapper();
                /**
                 * The wrapper holds a ResultReceiver read with the platform's creator.
                 */
                wrapper.g = ResultReceiver.CREATOR.createFromParcel(parcel);
                return wrapper;
            case 27:
                /**
                 * readParcelable with a null loader uses the default class loader for the inner
                 * token object.
                 */
                Parcelable inner = parcel.readParcelable(null);
                MediaSessionCompat$Token token = new MediaSessionCompat$Token();
                token.g = inner;
                VarHandle.storeStoreFence();
                return token;
            case 28:
                /**
                 * Two ints are read left to right as the two arguments to ParcelableResource.of.
                 */
                return ParcelableResource.of(parcel.readInt(), parcel.readInt());
            default:
                /**
                 * Any other kind builds a FallbackParcel from the parcel and then reads one more
                 * int into its value.
                 */
                FallbackParcel fallbackParcel = new FallbackParcel(parcel);
                fallbackParcel.value = parcel.readInt();
                return fallbackParcel;
            /**
             * The newArray cases match the createFromParcel kinds: each returns an empty array of
             * its kind's type with the requested size, and every slot is null.
             */
            case 0:
                return new CounterState[size];
            case 1:
                return new ParcelableIntentHolder[size];
            case 3:
                return new SessionState[size];
            case 4:
                return new SessionGroup[size];
            case 5:
                return new DisplaySettings2[size];
            case 6:
                return new CompositeParcel[size];
            case 7:
                return new TimestampParcel[size];
            case 8:
                return new CountParcel[size];
            case 9:
                return new PlaylistParcel[size];
            case 10:
                return new SchemeData[size];
            case 14:
                return new ParcelableTag[size];
            case 15:
                return new SearchResult[size];
            case 16:
                return new ParcelableSettings[size];
            case 18:
                return new PendingActionParcel[size];
            case 20:
                return new ParcelableFlags[size];
            case 21:
                return new ParcelableValue[size];
            case 22:
                return new MediaBrowserCompat$MediaItem[size];
            case 23:
                return new MediaDescriptionCompat[size];
            case 24:
                return new MediaMetadataCompat[size];
            case 25:
                return new MediaSessionCompat$QueueItem[size];
            case 26:
                return new MediaSessionCompat$ResultReceiverWrapper[size];
            case 27:
                return new MediaSessionCompat$Token[size];
            case 28:
                return new ParcelableResource[size];
            /**
             * Any kind not listed gets a FallbackParcel array, matching the default case of
             * createFromParcel.
             */
            default:
                return new FallbackParcel[size];
