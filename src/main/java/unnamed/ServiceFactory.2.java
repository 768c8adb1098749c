// Piece of ServiceFactory: cases of its switch (kind) in invoke (Koin definitions): kinds other than 0-2, 4-9, 11-13, 15, 18-20 and 23-26 wait for the registrations parked in ModuleDispatcher.2.java (their classes are missing or not built yet)
import kotlin.jvm.JvmClassMappingKt;
import android.content.Context;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceApi;
import java.lang.invoke.VarHandle;
            case 3: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                // DeviceApi is resolved from scope and null-checked before construction, so a
                // missing binding fails here rather than later.
                DeviceApi deviceApi = (DeviceApi) scope.get(JvmClassMappingKt.getKotlinClass(DeviceApi.class));
                Context context = ModuleExtKt.androidContext(extras);
                DeviceCatalog.getRepository(context);
                deviceApi.getClass();
                return new TabIndicatorHelper(0);
            }
            case 10: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                DeviceRepository repository = DeviceCatalog.getRepository(ModuleExtKt.androidContext(extras));
                Context context = ModuleExtKt.androidContext(extras);
                DrawableProvider drawableProvider = new DrawableProvider(context);
                ConnectionManagerHandle connMgr = ConnectionManager.getInstance(ModuleExtKt.androidContext(extras));
                connMgr.getClass();
                DeviceSetupHelper helper = new DeviceSetupHelper();
                helper.repository = repository;
                helper.drawableProvider = drawableProvider;
                helper.connectionManager = connMgr;
                VarHandle.storeStoreFence();
                return helper;
            }
            case 14: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                // touches ScreenHolder so that its static state is set up first
                Object instance = ScreenHolder.INSTANCE;
                DeviceRepository repository = DeviceCatalog.getRepository(ModuleExtKt.androidContext(extras));
                ScreenHolder screenHolder = new ScreenHolder(0);
                screenHolder.repository = repository;
                VarHandle.storeStoreFence();
                return screenHolder;
            }
            case 16: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extras);
                DeviceRepository repository = DeviceCatalog.getRepository(context);
                StateHolder4 holder = new StateHolder4();
                holder.holder = repository;
                VarHandle.storeStoreFence();
                return holder;
            }
            case 17: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                DeviceCatalog.getRepository(ModuleExtKt.androidContext(extras));
                DeviceSettingsStore store = new DeviceSettingsStore();
                VarHandle.storeStoreFence();
                return store;
            }
            case 21: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extras);
                return new ContextService(context);
            }
            case 22: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extras);
                ContextHolder contextHolder = new ContextHolder();
                contextHolder.context = context;
                VarHandle.storeStoreFence();
                return contextHolder;
            }
            case 27: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                return new KindModel(0);
            }
            case 28: {
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                return new OverviewModel();
            }
            // Covers kind 29 and any other value not listed above.
            // the default branch (the highest kind):
                Scope extras = (Scope) p1;
                ParametersHolder scope = (ParametersHolder) p2;
                extras.getClass();
                scope.getClass();
                return new DetailsModel();
            }
