/*
 * Builds the application's object graph by wiring providers for the API clients, license
 * preferences, device ID, worker factories and activity injectors, then hands them out through
 * member injection. The Builder takes the Application, creates new module instances and calls the
 * private constructor, which runs initialize() once to link every provider field in dependency
 * order. inject(ICPR) fills the application's fields, including a DispatchingAndroidInjector whose
 * class-keyed map of subcomponent factories later lets each listed activity inject itself.
 * Providers wrapped in DoubleCheck create their object on first get() and return it afterwards, so
 * that object is shared wherever this component injects it.
 */
package com.ralvora.icprpromo.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;

import com.ralvora.icpr.base.ICPR;
import com.ralvora.icpr.base.ICPR_MembersInjector;
import com.ralvora.icpr.base.api.ApiModule;
import com.ralvora.icpr.base.api.ApiModule_ProvideBaseUrlFactory;
import com.ralvora.icpr.base.api.ApiModule_ProvideLicenseApiFactory;
import com.ralvora.icpr.base.api.ApiModule_ProvideReportApiFactory;
import com.ralvora.icpr.base.api.ApiModule_ProvideRetrofitFactory;
import com.ralvora.icpr.base.api.LicenseApi;
import com.ralvora.icpr.base.api.ReportApi;
import com.ralvora.icpr.base.di.ActivityBuilder_ContributeEditInjector;
import com.ralvora.icpr.base.di.ActivityBuilder_ContributeInformeActivityInjector;
import com.ralvora.icpr.base.di.ActivityBuilder_ContributeRcpDetailInjector;
import com.ralvora.icpr.base.di.ActivityBuilder_ContributeSimulationActivityInjector;
import com.ralvora.icpr.base.di.AppModule;
import com.ralvora.icpr.base.di.AppModule_ProvideContextFactory;
import com.ralvora.icpr.base.mapper.MapperModule;
import com.ralvora.icpr.base.mapper.MapperModule_ProvideRcpMapperFactory;
import com.ralvora.icpr.base.mapper.RCPMapper;
import com.ralvora.icpr.base.ui.Edit;
import com.ralvora.icpr.base.ui.Informe;
import com.ralvora.icpr.base.ui.Informe_MembersInjector;
import com.ralvora.icpr.base.ui.RcpDetail;
import com.ralvora.icpr.base.ui.RcpDetail_MembersInjector;
import com.ralvora.icpr.base.ui.Simulation;
import com.ralvora.icpr.base.ui.Simulation_MembersInjector;
import com.ralvora.icpr.base.utils.BPMPlayer;
import com.ralvora.icpr.base.utils.BPMPlayer_Factory;
import com.ralvora.icpr.base.utils.DeviceUID;
import com.ralvora.icpr.base.utils.DeviceUID_Factory;
import com.ralvora.icpr.base.workmanager.ChildWorkerFactory;
import com.ralvora.icpr.base.workmanager.IRCPWorkerFactory;
import com.ralvora.icpr.base.workmanager.IRCPWorkerFactory_Factory;
import com.ralvora.icpr.base.workmanager.ReportSenderWorker;
import com.ralvora.icpr.base.workmanager.ReportSenderWorker_AssistedFactory;
import com.ralvora.icpr.base.workmanager.ReportSenderWorker_AssistedFactory_Factory;
import com.ralvora.icpr.base.workmanager.WorkManagerModule_ProvideWorkManagerConfigurationFactory;
import com.ralvora.icprpromo.Licensing;
import com.ralvora.icprpromo.Licensing_MembersInjector;
import com.ralvora.icprpromo.helpers.RegistrationHelper;
import com.ralvora.icprpromo.helpers.RegistrationHelper_Factory;
import com.ralvora.icprpromo.workmanager.UpdateLicenseWorker;
import com.ralvora.icprpromo.workmanager.UpdateLicenseWorker_AssistedFactory;
import com.ralvora.icprpromo.workmanager.UpdateLicenseWorker_AssistedFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerActivity_MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The raw (Provider) casts used when filling the injector map and the worker map are what need the
 * unchecked and rawtypes suppressions.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<LicenseApi> provideLicenseApiProvider;

  private Provider<ReportApi> provideReportApiProvider;

  // Maps each worker class to the provider of its assisted factory; filled in initialize() with
  // two entries, ReportSenderWorker and UpdateLicenseWorker, and passed to IRCPWorkerFactory.
  private Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> mapOfClassOfAndProviderOfChildWorkerFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RegistrationHelper> registrationHelperProvider;

  private Provider<ReportSenderWorker_AssistedFactory> reportSenderWorker_AssistedFactoryProvider;

  private Provider<Configuration> provideWorkManagerConfigurationProvider;

  private Provider<BPMPlayer> bPMPlayerProvider;

  private Provider<DeviceUID> deviceUIDProvider;

  // Not cached itself, but its only reader is the cached Retrofit provider, so the base URL is
  // fetched once on that path.
  private Provider<String> provideBaseUrlProvider;

  private Provider<IRCPWorkerFactory> iRCPWorkerFactoryProvider;

  private Provider<RCPMapper> provideRcpMapperProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideLicensePreferencesProvider;

  // Wraps the Application given to the Builder; every get() returns that same object.
  private Provider<Application> applicationProvider;

  // Factory provider for com.ralvora.icpr.base.Licensing; the field suffixed 2 below serves
  // com.ralvora.icprpromo.Licensing, and the two classes are separate map keys.
  private Provider<com.ralvora.icpr.base.di.ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent.Factory> licensingSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_ContributeInformeActivityInjector.InformeSubcomponent.Factory> informeSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_ContributeSimulationActivityInjector.SimulationSubcomponent.Factory> simulationSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_ContributeRcpDetailInjector.RcpDetailSubcomponent.Factory> rcpDetailSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_ContributeEditInjector.EditSubcomponent.Factory> editSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent.Factory> licensingSubcomponentFactoryProvider2;

  private Provider<UpdateLicenseWorker_AssistedFactory> updateLicenseWorker_AssistedFactoryProvider;

  // Reached only from Builder.build(), so the Application and module instances always exist before
  // initialize() links the providers.
  private DaggerApplicationComponent(AppModule appModuleParam,
      com.ralvora.icpr.base.workmanager.WorkManagerModule workManagerModuleParam, ApiModule apiModuleParam,
      MapperModule mapperModuleParam, PromoModule promoModuleParam,
      Application applicationParam) {

    initialize(appModuleParam, workManagerModuleParam, apiModuleParam, mapperModuleParam, promoModuleParam, applicationParam);

  }

  // Call application(...) and then build(); skipping application(...) makes build() throw.
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  // Rebuilt on every call: six entries keyed by activity class, each value a provider whose get()
  // makes a new subcomponent factory. The two Licensing classes resolve to different factories. An
  // activity class absent from this map has no injector here.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6).put(com.ralvora.icpr.base.Licensing.class, (Provider) licensingSubcomponentFactoryProvider).put(Informe.class, (Provider) informeSubcomponentFactoryProvider).put(Simulation.class, (Provider) simulationSubcomponentFactoryProvider).put(RcpDetail.class, (Provider) rcpDetailSubcomponentFactoryProvider).put(Edit.class, (Provider) editSubcomponentFactoryProvider).put(com.ralvora.icprpromo.Licensing.class, (Provider) licensingSubcomponentFactoryProvider2).build();
  }

  // Each call yields a new DispatchingAndroidInjector over the class-keyed map above plus an empty
  // string-keyed map, so lookup is by class only. It runs once for each injected application or
  // activity.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Statement order matters: applicationProvider and provideContextProvider are assigned inside
  // the DeviceUID expression, and provideRetrofitProvider and provideBaseUrlProvider inside the
  // ReportApi expression. Later statements read these fields, so moving a reader above its writer
  // would pass null into a factory.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final com.ralvora.icpr.base.workmanager.WorkManagerModule workManagerModuleParam, final ApiModule apiModuleParam,
      final MapperModule mapperModuleParam, final PromoModule promoModuleParam,
      final Application applicationParam) {
    // The six activity factory providers depend on nothing, so they are set first; each get()
    // returns a new factory object, not a cached one.
    this.licensingSubcomponentFactoryProvider = new Provider<com.ralvora.icpr.base.di.ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent.Factory>() {
      @Override
      public com.ralvora.icpr.base.di.ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent.Factory get() {
        return new AB_CLAI_LicensingSubcomponentFactory();
      }
    };
    this.informeSubcomponentFactoryProvider = new Provider<ActivityBuilder_ContributeInformeActivityInjector.InformeSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_ContributeInformeActivityInjector.InformeSubcomponent.Factory get() {
        return new InformeSubcomponentFactory();
      }
    };
    this.simulationSubcomponentFactoryProvider = new Provider<ActivityBuilder_ContributeSimulationActivityInjector.SimulationSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_ContributeSimulationActivityInjector.SimulationSubcomponent.Factory get() {
        return new SimulationSubcomponentFactory();
      }
    };
    this.rcpDetailSubcomponentFactoryProvider = new Provider<ActivityBuilder_ContributeRcpDetailInjector.RcpDetailSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_ContributeRcpDetailInjector.RcpDetailSubcomponent.Factory get() {
        return new RcpDetailSubcomponentFactory();
      }
    };
    this.editSubcomponentFactoryProvider = new Provider<ActivityBuilder_ContributeEditInjector.EditSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_ContributeEditInjector.EditSubcomponent.Factory get() {
        return new EditSubcomponentFactory();
      }
    };
    this.licensingSubcomponentFactoryProvider2 = new Provider<ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent.Factory get() {
        return new AB_CLAI2_LicensingSubcomponentFactory();
      }
    };
    // Links Application instance, then context provider, then DeviceUID; DoubleCheck keeps one
    // DeviceUID for the component, shared by the application, three activities and
    // RegistrationHelper.
    this.deviceUIDProvider = DoubleCheck.provider(DeviceUID_Factory.create(provideContextProvider = AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider = InstanceFactory.create(applicationParam))));
    // Chains base URL, then Retrofit, then ReportApi. Retrofit is cached, so ReportApi here and
    // LicenseApi below are built from the same Retrofit instance.
    this.provideReportApiProvider = DoubleCheck.provider(ApiModule_ProvideReportApiFactory.create(apiModuleParam, provideRetrofitProvider = DoubleCheck.provider(ApiModule_ProvideRetrofitFactory.create(apiModuleParam, provideBaseUrlProvider = ApiModule_ProvideBaseUrlFactory.create(apiModuleParam)))));
    this.provideRcpMapperProvider = DoubleCheck.provider(MapperModule_ProvideRcpMapperFactory.create(mapperModuleParam));
    // Not wrapped in DoubleCheck, so each get() makes a new assisted factory. The ReportApi and
    // RCPMapper it receives stay single cached instances.
    this.reportSenderWorker_AssistedFactoryProvider = ReportSenderWorker_AssistedFactory_Factory.create(provideReportApiProvider, provideRcpMapperProvider);
    // Reads provideRetrofitProvider, which is set only inside the ReportApi statement above, so
    // this line must stay after it.
    this.provideLicenseApiProvider = DoubleCheck.provider(ApiModule_ProvideLicenseApiFactory.create(apiModuleParam, provideRetrofitProvider));
    // Uses the provideContextProvider assigned in the DeviceUID statement; the preferences object
    // is created once and reused.
    this.provideLicensePreferencesProvider = DoubleCheck.provider(PromoModule_ProvideLicensePreferencesFactory.create(promoModuleParam, provideContextProvider));
    // RegistrationHelper is cached and assigned inline here. The UpdateLicenseWorker factory and
    // the Licensing activity injection therefore share one helper, built from LicenseApi, license
    // preferences and DeviceUID, all set above.
    this.updateLicenseWorker_AssistedFactoryProvider = UpdateLicenseWorker_AssistedFactory_Factory.create(registrationHelperProvider = DoubleCheck.provider(RegistrationHelper_Factory.create(provideLicenseApiProvider, provideLicensePreferencesProvider, deviceUIDProvider)));
    // Two-entry map: ReportSenderWorker.class to the report sender factory provider, and
    // UpdateLicenseWorker.class to the update license factory provider. The raw casts let these
    // typed providers be stored under the ChildWorkerFactory value type. IRCPWorkerFactory itself
    // is not cached.
    this.iRCPWorkerFactoryProvider = IRCPWorkerFactory_Factory.create(mapOfClassOfAndProviderOfChildWorkerFactoryProvider = MapProviderFactory.<Class<? extends ListenableWorker>, ChildWorkerFactory>builder(2).put(ReportSenderWorker.class, (Provider) reportSenderWorker_AssistedFactoryProvider).put(UpdateLicenseWorker.class, (Provider) updateLicenseWorker_AssistedFactoryProvider).build());
    // The Configuration is cached, so the IRCPWorkerFactory it is built from is requested only
    // once along this path.
    this.provideWorkManagerConfigurationProvider = DoubleCheck.provider(WorkManagerModule_ProvideWorkManagerConfigurationFactory.create(workManagerModuleParam, iRCPWorkerFactoryProvider));
    // BPMPlayer has no inputs; DoubleCheck makes every Simulation receive the same player.
    this.bPMPlayerProvider = DoubleCheck.provider(BPMPlayer_Factory.create());
  }

  @Override
  public void inject(ICPR app) {
    injectICPR(app);
  }

  // Sets three members on the application: the dispatching injector that later serves activities,
  // the cached DeviceUID and the cached WorkManager Configuration. A second call installs a new
  // dispatching injector but passes the same DeviceUID and Configuration.
  private ICPR injectICPR(ICPR instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    ICPR_MembersInjector.injectDeviceUID(instance, deviceUIDProvider.get());
    ICPR_MembersInjector.injectWorkManagerConfiguration(instance, provideWorkManagerConfigurationProvider.get());
    return instance;
  }

  // Factory for this package's Licensing activity. The dispatching injector obtains a new one for
  // each injection and passes it the activity.
  private final class AB_CLAI2_LicensingSubcomponentFactory implements ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent.Factory {
    @Override
    public ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent create(
        Licensing instance) {
      // A null activity stops here with NullPointerException before any subcomponent is made.
      Preconditions.checkNotNull(instance);
      return new AB_CLAI2_LicensingSubcomponentImpl(instance);
    }
  }

  // The constructor keeps no reference to the activity; the work happens in inject().
  private final class AB_CLAI2_LicensingSubcomponentImpl implements ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent {
    private AB_CLAI2_LicensingSubcomponentImpl(Licensing licensing) {
    }

    @Override
    public void inject(Licensing licensing) {
      injectLicensing(licensing);
    }

    /**
     * Goes through DaggerActivity's injector, not the AppCompat one. Unlike the base Licensing
     * path, it also sets mRegistration, so this activity gets the component's cached
     * RegistrationHelper.
     */
    private Licensing injectLicensing(Licensing instance) {
      DaggerActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      Licensing_MembersInjector.injectMRegistration(instance, registrationHelperProvider.get());
      return instance;
    }
  }

  // Factory for com.ralvora.icpr.base.Licensing. It has the same shape as the factory above, but
  // its subcomponent injects only the dispatching injector.
  private final class AB_CLAI_LicensingSubcomponentFactory implements com.ralvora.icpr.base.di.ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent.Factory {
    @Override
    public com.ralvora.icpr.base.di.ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent create(
        com.ralvora.icpr.base.Licensing instance) {
      Preconditions.checkNotNull(instance);
      return new AB_CLAI_LicensingSubcomponentImpl(instance);
    }
  }

  private final class AB_CLAI_LicensingSubcomponentImpl implements com.ralvora.icpr.base.di.ActivityBuilder_ContributeLicensingActivityInjector.LicensingSubcomponent {
    private AB_CLAI_LicensingSubcomponentImpl(com.ralvora.icpr.base.Licensing licensing) {
    }

    @Override
    public void inject(com.ralvora.icpr.base.Licensing licensing) {
      injectLicensing(licensing);
    }

    private com.ralvora.icpr.base.Licensing injectLicensing(com.ralvora.icpr.base.Licensing instance) {
      DaggerActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class InformeSubcomponentFactory implements ActivityBuilder_ContributeInformeActivityInjector.InformeSubcomponent.Factory {
    @Override
    public ActivityBuilder_ContributeInformeActivityInjector.InformeSubcomponent create(
        Informe instance) {
      Preconditions.checkNotNull(instance);
      return new InformeSubcomponentImpl(instance);
    }
  }

  private final class InformeSubcomponentImpl implements ActivityBuilder_ContributeInformeActivityInjector.InformeSubcomponent {
    private InformeSubcomponentImpl(Informe informe) {
    }

    @Override
    public void inject(Informe informe) {
      injectInforme(informe);
    }

    /**
     * Informe receives the dispatching injector through the AppCompat injector and the component's
     * cached DeviceUID.
     */
    private Informe injectInforme(Informe instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      Informe_MembersInjector.injectDeviceUID(instance, deviceUIDProvider.get());
      return instance;
    }
  }

  private final class SimulationSubcomponentFactory implements ActivityBuilder_ContributeSimulationActivityInjector.SimulationSubcomponent.Factory {
    @Override
    public ActivityBuilder_ContributeSimulationActivityInjector.SimulationSubcomponent create(
        Simulation instance) {
      Preconditions.checkNotNull(instance);
      return new SimulationSubcomponentImpl(instance);
    }
  }

  private final class SimulationSubcomponentImpl implements ActivityBuilder_ContributeSimulationActivityInjector.SimulationSubcomponent {
    private SimulationSubcomponentImpl(Simulation simulation) {
    }

    @Override
    public void inject(Simulation simulation) {
      injectSimulation(simulation);
    }

    /**
     * Trace for a Simulation activity. The dispatching injector finds Simulation.class in the map
     * and gets a new SimulationSubcomponentFactory. create() null-checks the activity and returns
     * a SimulationSubcomponentImpl. inject() then arrives here and sets the injector, the cached
     * DeviceUID and the cached BPMPlayer.
     */
    private Simulation injectSimulation(Simulation instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      Simulation_MembersInjector.injectDeviceUID(instance, deviceUIDProvider.get());
      Simulation_MembersInjector.injectMBpmPlayer(instance, bPMPlayerProvider.get());
      return instance;
    }
  }

  private final class RcpDetailSubcomponentFactory implements ActivityBuilder_ContributeRcpDetailInjector.RcpDetailSubcomponent.Factory {
    @Override
    public ActivityBuilder_ContributeRcpDetailInjector.RcpDetailSubcomponent create(
        RcpDetail instance) {
      Preconditions.checkNotNull(instance);
      return new RcpDetailSubcomponentImpl(instance);
    }
  }

  private final class RcpDetailSubcomponentImpl implements ActivityBuilder_ContributeRcpDetailInjector.RcpDetailSubcomponent {
    private RcpDetailSubcomponentImpl(RcpDetail detail) {
    }

    @Override
    public void inject(RcpDetail detail) {
      injectRcpDetail(detail);
    }

    /**
     * Same members as Informe: the dispatching injector and the cached DeviceUID.
     */
    private RcpDetail injectRcpDetail(RcpDetail instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      RcpDetail_MembersInjector.injectDeviceUID(instance, deviceUIDProvider.get());
      return instance;
    }
  }

  private final class EditSubcomponentFactory implements ActivityBuilder_ContributeEditInjector.EditSubcomponent.Factory {
    @Override
    public ActivityBuilder_ContributeEditInjector.EditSubcomponent create(Edit instance) {
      Preconditions.checkNotNull(instance);
      return new EditSubcomponentImpl(instance);
    }
  }

  private final class EditSubcomponentImpl implements ActivityBuilder_ContributeEditInjector.EditSubcomponent {
    private EditSubcomponentImpl(Edit edit) {
    }

    @Override
    public void inject(Edit edit) {
      injectEdit(edit);
    }

    /**
     * Edit receives only the dispatching injector; nothing else in the graph is injected into it.
     */
    private Edit injectEdit(Edit instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  // Holds the single required input. Each build() makes new module instances, so two builds give
  // two components with separate cached objects.
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application app) {
      // Rejects null at once with NullPointerException; a later call replaces the stored
      // Application.
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException if application(...) was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerApplicationComponent(new AppModule(), new com.ralvora.icpr.base.workmanager.WorkManagerModule(), new ApiModule(), new MapperModule(), new PromoModule(), application);
    }
  }
}
