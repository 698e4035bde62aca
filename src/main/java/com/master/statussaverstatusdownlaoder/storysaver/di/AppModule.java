/*
 * Builds the app's Koin dependency module and registers seven definitions in its root scope.
 * FirebaseDatabase, FirebaseAuth, FirebaseRemoteConfig, TinyDB and AdSettingsViewModel are
 * registered as singles, and PrivacyPolicyViewModel and StatusViewModel as view model factories.
 * The module is created once in the static initializer, and Koin invokes AppModuleConfig with it,
 * which saves each BeanDefinition. Each definition class is a stateless lambda that resolves its
 * dependencies from the scope only when Koin calls it. As a result, both view models receive the
 * one shared AdSettingsViewModel and share its single Remote Config fetch.
 */
package com.master.statussaverstatusdownlaoder.storysaver.di;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.RemoteConfigUtil;
import com.master.statussaverstatusdownlaoder.storysaver.data.AdSettingsViewModel;
import com.master.statussaverstatusdownlaoder.storysaver.viewmodel.PrivacyPolicyViewModel;
import com.master.statussaverstatusdownlaoder.storysaver.viewmodel.StatusViewModel;

import com.master.statussaverstatusdownlaoder.storysaver.utils.TinyDB;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;
import org.koin.dsl.ModuleKt;

public final class AppModule {
    /**
     * Built once when the class loads; getModule returns this same instance on every call.
     */
    private static final Module module;
    public static final AppModule INSTANCE;
    private AppModule() {
    }


    public final Module getModule() {
        return module;
    }


    static {
        INSTANCE = new AppModule();
        // Koin calls AppModuleConfig.INSTANCE with the newly created Module, which runs
        // registerDefinitions and fills the module before it is stored here.
        module = ModuleKt.module(false, false, AppModuleConfig.INSTANCE);
    }


    /**
     * Registered as a single, so this lambda and its persistence setting run at most once per Koin
     * container.
     */
    static final class FirebaseDatabaseDefinition extends Lambda<FirebaseDatabase>
            implements Function2<Scope, DefinitionParameters, FirebaseDatabase> {
        public static final FirebaseDatabaseDefinition INSTANCE = new FirebaseDatabaseDefinition();

        FirebaseDatabaseDefinition() {
            super(2);
        }

        @Override
        public final FirebaseDatabase invoke(Scope $receiver, DefinitionParameters it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            // Firebase only accepts setPersistenceEnabled before the database instance is used for
            // anything else and throws if it comes later, so this works only if no other code has
            // already used FirebaseDatabase.getInstance.
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            // Persistence is enabled before the instance is handed out, so no consumer receives the
            // database without this setting.
            database.setPersistenceEnabled(true);
            return database;
        }
    }


    /**
     * Returns the shared FirebaseAuth of the default Firebase app; as a single, Koin keeps and
     * reuses the first result.
     */
    static final class FirebaseAuthDefinition extends Lambda<FirebaseAuth>
            implements Function2<Scope, DefinitionParameters, FirebaseAuth> {
        public static final FirebaseAuthDefinition INSTANCE = new FirebaseAuthDefinition();

        FirebaseAuthDefinition() {
            super(2);
        }

        @Override
        public final FirebaseAuth invoke(Scope $receiver, DefinitionParameters it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            return FirebaseAuth.getInstance();
        }
    }


    /**
     * Delegates to RemoteConfigUtil, so the injected instance carries whatever settings that
     * helper applies; the same helper's getDefaultsStored task is what AdSettingsViewModel waits
     * on before fetching.
     */
    static final class RemoteConfigDefinition extends Lambda<FirebaseRemoteConfig>
            implements Function2<Scope, DefinitionParameters, FirebaseRemoteConfig> {
        public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();

        RemoteConfigDefinition() {
            super(2);
        }

        @Override
        public final FirebaseRemoteConfig invoke(Scope $receiver, DefinitionParameters it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            return RemoteConfigUtil.Companion.getRemoteConfig();
        }
    }



    static final class TinyDbDefinition extends Lambda<TinyDB>
            implements Function2<Scope, DefinitionParameters, TinyDB> {
        public static final TinyDbDefinition INSTANCE = new TinyDbDefinition();

        TinyDbDefinition() {
            super(2);
        }

        @Override
        public final TinyDB invoke(Scope $receiver, DefinitionParameters it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            // The Context must be resolvable from the same Koin container, normally supplied when
            // Koin is started; if no Context definition exists, Koin throws here and TinyDB is
            // never built.
            Context context = $receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            return new TinyDB(context);
        }
    }


    /**
     * Because this is a single, its constructor runs once on first request, and with it the Remote
     * Config fetch; later requests get the same instance with flags that may already be filled.
     */
    static final class AdSettingsViewModelDefinition extends Lambda<AdSettingsViewModel>
            implements Function2<Scope, DefinitionParameters, AdSettingsViewModel> {
        public static final AdSettingsViewModelDefinition INSTANCE = new AdSettingsViewModelDefinition();

        AdSettingsViewModelDefinition() {
            super(2);
        }

        @Override
        public final AdSettingsViewModel invoke(Scope $receiver, DefinitionParameters it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            // The four dependencies are fetched by class with no qualifier, so each resolves to
            // the single definition registered below for that type.
            FirebaseRemoteConfig remoteConfig = $receiver.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null);
            FirebaseAuth auth = $receiver.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null);
            FirebaseDatabase database = $receiver.get(Reflection.getOrCreateKotlinClass(FirebaseDatabase.class), null, null);
            TinyDB tinyDb = $receiver.get(Reflection.getOrCreateKotlinClass(TinyDB.class), null, null);
            return new AdSettingsViewModel(remoteConfig, auth, database, tinyDb);
        }
    }


    static final class PrivacyPolicyViewModelDefinition extends Lambda<PrivacyPolicyViewModel>
            implements Function2<Scope, DefinitionParameters, PrivacyPolicyViewModel> {
        public static final PrivacyPolicyViewModelDefinition INSTANCE = new PrivacyPolicyViewModelDefinition();

        PrivacyPolicyViewModelDefinition() {
            super(2);
        }

        @Override
        public final PrivacyPolicyViewModel invoke(Scope $receiver, DefinitionParameters it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            // As a factory, each request builds a new PrivacyPolicyViewModel, but every one
            // receives the same single AdSettingsViewModel.
            AdSettingsViewModel adSettingsViewModel = $receiver.get(Reflection.getOrCreateKotlinClass(AdSettingsViewModel.class), null, null);
            return new PrivacyPolicyViewModel(adSettingsViewModel);
        }
    }


    static final class StatusViewModelDefinition extends Lambda<StatusViewModel>
            implements Function2<Scope, DefinitionParameters, StatusViewModel> {
        public static final StatusViewModelDefinition INSTANCE = new StatusViewModelDefinition();

        StatusViewModelDefinition() {
            super(2);
        }

        @Override
        public final StatusViewModel invoke(Scope $receiver, DefinitionParameters it) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            // Like PrivacyPolicyViewModel, each new StatusViewModel wraps the shared
            // AdSettingsViewModel, so ad flags and ad index are common to both.
            AdSettingsViewModel adSettingsViewModel = $receiver.get(Reflection.getOrCreateKotlinClass(AdSettingsViewModel.class), null, null);
            return new StatusViewModel(adSettingsViewModel);
        }
    }

    /**
     * Raw Function1 that Koin's module builder calls with the Module under construction; it holds
     * no state, so one shared INSTANCE is enough.
     */
    static final class AppModuleConfig extends Lambda implements Function1 {
        public static final AppModuleConfig INSTANCE = new AppModuleConfig();

        AppModuleConfig() {
            super(1);
        }

        /**
         * Each definition is saved with no qualifier, an empty list of extra bound types, default
         * options and fresh properties and callbacks, so each class is looked up by its own type
         * only. The lambdas resolve dependencies lazily, so the order of these saves does not have
         * to follow the dependency order.
         */
        public final void registerDefinitions(Module $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            ScopeDefinition rootScope = $receiver.getRootScope();
            // FirebaseDatabase as a single, which limits the persistence call in its lambda to one
            // run.
            BeanDefinition definitionBean = new BeanDefinition<>(rootScope,
                    Reflection.getOrCreateKotlinClass(FirebaseDatabase.class), null, FirebaseDatabaseDefinition.INSTANCE, Kind.Single,
                    CollectionsKt.emptyList(), $receiver.makeOptions(false, false), new Properties(), new Callbacks<>());
            rootScope.save(definitionBean, false);
            ScopeDefinition rootScope2 = $receiver.getRootScope();
            BeanDefinition definitionBean2 = new BeanDefinition<>(rootScope2,
                    Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, FirebaseAuthDefinition.INSTANCE, Kind.Single,
                    CollectionsKt.emptyList(), $receiver.makeOptions(false, false), new Properties(), new Callbacks<>());
            rootScope2.save(definitionBean2, false);
            ScopeDefinition rootScope3 = $receiver.getRootScope();
            BeanDefinition definitionBean3 = new BeanDefinition<>(rootScope3,
                    Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, RemoteConfigDefinition.INSTANCE, Kind.Single,
                    CollectionsKt.emptyList(), $receiver.makeOptions(false, false), new Properties(), new Callbacks<>());
            rootScope3.save(definitionBean3, false);
            ScopeDefinition rootScope4 = $receiver.getRootScope();
            // TinyDB as a single, so every consumer shares one preferences wrapper built from the
            // resolved Context.
            BeanDefinition definitionBean4 = new BeanDefinition<>(rootScope4,
                    Reflection.getOrCreateKotlinClass(TinyDB.class), null, TinyDbDefinition.INSTANCE, Kind.Single,
                    CollectionsKt.emptyList(), $receiver.makeOptions(false, false), new Properties(), new Callbacks<>());
            rootScope4.save(definitionBean4, false);
            ScopeDefinition rootScope5 = $receiver.getRootScope();
            // AdSettingsViewModel as a single; the view model definitions below depend on it,
            // which is why it is not a factory like them.
            BeanDefinition definitionBean5 = new BeanDefinition<>(rootScope5,
                    Reflection.getOrCreateKotlinClass(AdSettingsViewModel.class), null, AdSettingsViewModelDefinition.INSTANCE, Kind.Single,
                    CollectionsKt.emptyList(), $receiver.makeOptions(false, false), new Properties(), new Callbacks<>());
            rootScope5.save(definitionBean5, false);
            ScopeDefinition rootScope6 = $receiver.getRootScope();
            // Unlike the five definitions before it, this one uses kind Factory and a different
            // registration: it is also passed to ModuleExtKt.setIsViewModel afterwards. The
            // StatusViewModel definition follows the same pattern, so a new view model should copy
            // it.
            BeanDefinition definitionBean6 = new BeanDefinition<>(rootScope6,
                    Reflection.getOrCreateKotlinClass(PrivacyPolicyViewModel.class), null, PrivacyPolicyViewModelDefinition.INSTANCE, Kind.Factory,
                    CollectionsKt.emptyList(), $receiver.makeOptions(false, false), new Properties(), new Callbacks<>());
            rootScope6.save(definitionBean6, false);
            ModuleExtKt.setIsViewModel(definitionBean6);
            ScopeDefinition rootScope7 = $receiver.getRootScope();
            BeanDefinition definitionBean7 = new BeanDefinition<>(rootScope7,
                    Reflection.getOrCreateKotlinClass(StatusViewModel.class), null, StatusViewModelDefinition.INSTANCE, Kind.Factory,
                    CollectionsKt.emptyList(), $receiver.makeOptions(false, false), new Properties(), new Callbacks<>());
            rootScope7.save(definitionBean7, false);
            ModuleExtKt.setIsViewModel(definitionBean7);
        }

        @Override
        public Object invoke(Object module) {
            this.registerDefinitions((Module) module);
            return Unit.INSTANCE;
        }
    }
}
