package com.master.statussaverstatusdownlaoder.storysaver.di;

import android.content.Context;

import c.c.a.e.b_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.c_2;
import com.google.firebase.remoteconfig.g_2;
import com.master.statussaverstatusdownlaoder.storysaver.Utilm.RemoteConfigUtil;
import com.master.statussaverstatusdownlaoder.storysaver.data.AdSettingsViewModel;
import com.master.statussaverstatusdownlaoder.storysaver.viewmodel.PrivacyPolicyViewModel;
import com.master.statussaverstatusdownlaoder.storysaver.viewmodel.StatusViewModel;

import g.b0.b.l_2;
import g.b0.b.p;
import g.b0.c.i_2;
import g.b0.c.j_2;
import g.b0.c.k_2;
import g.u;
import g.w.h_2;

import j.b.c.e.e_2;

/**
 * Dependency definitions for the app, collected into a single module.
 */
public final class AppModule {
    private static final j.b.c.i.a module;
    public static final AppModule INSTANCE;
    private AppModule() {
    }


    public final j.b.c.i.a getModule() {
        return module;
    }


    static {
        INSTANCE = new AppModule();
        // The module is built once during static initialization, and getModule returns that same
        // module every time.
        module = j.b.d.a.b(false, false, AppModuleConfig.INSTANCE, 3, null);
    }


    static final class FirebaseDatabaseDefinition extends j_2<c_2>
            implements p<j.b.c.m.a, j.b.c.j.a, c_2> {
        public static final FirebaseDatabaseDefinition INSTANCE = new FirebaseDatabaseDefinition();

        FirebaseDatabaseDefinition() {
            super(2);
        }

        @Override
        public final c_2 e(j.b.c.m.a $receiver, j.b.c.j.a it) {
            i_2.c($receiver, "$receiver");
            i_2.c(it, "it");
            c_2 database = c_2.b();
            i_2.b(database, "FirebaseDatabase.getInstance()");
            // d(true) is applied before the instance is handed out, so no consumer receives the
            // database without this setting.
            database.d(true);
            return database;
        }
    }


    static final class FirebaseAuthDefinition extends j_2<FirebaseAuth>
            implements p<j.b.c.m.a, j.b.c.j.a, FirebaseAuth> {
        public static final FirebaseAuthDefinition INSTANCE = new FirebaseAuthDefinition();

        FirebaseAuthDefinition() {
            super(2);
        }

        @Override
        public final FirebaseAuth e(j.b.c.m.a $receiver, j.b.c.j.a it) {
            i_2.c($receiver, "$receiver");
            i_2.c(it, "it");
            return FirebaseAuth.getInstance();
        }
    }


    static final class RemoteConfigDefinition extends j_2<g_2>
            implements p<j.b.c.m.a, j.b.c.j.a, g_2> {
        public static final RemoteConfigDefinition INSTANCE = new RemoteConfigDefinition();

        RemoteConfigDefinition() {
            super(2);
        }

        @Override
        public final g_2 e(j.b.c.m.a $receiver, j.b.c.j.a it) {
            i_2.c($receiver, "$receiver");
            i_2.c(it, "it");
            return RemoteConfigUtil.Companion.getRemoteConfig();
        }
    }



    static final class TinyDbDefinition extends j_2<b_2>
            implements p<j.b.c.m.a, j.b.c.j.a, b_2> {
        public static final TinyDbDefinition INSTANCE = new TinyDbDefinition();

        TinyDbDefinition() {
            super(2);
        }

        @Override
        public final b_2 e(j.b.c.m.a $receiver, j.b.c.j.a it) {
            i_2.c($receiver, "$receiver");
            i_2.c(it, "it");
            // This module registers no Context. The container must get one from another module
            // before tinyDB is first resolved.
            Context context = (Context) $receiver.g(k_2.a(Context.class), null, null);
            return new b_2(context);
        }
    }


    static final class AdSettingsViewModelDefinition extends j_2<AdSettingsViewModel>
            implements p<j.b.c.m.a, j.b.c.j.a, AdSettingsViewModel> {
        public static final AdSettingsViewModelDefinition INSTANCE = new AdSettingsViewModelDefinition();

        AdSettingsViewModelDefinition() {
            super(2);
        }

        @Override
        public final AdSettingsViewModel e(j.b.c.m.a $receiver, j.b.c.j.a it) {
            i_2.c($receiver, "$receiver");
            i_2.c(it, "it");
            // All four constructor arguments are resolved from the container, so each type must be
            // registered. The first four definitions in registerDefinitions cover them.
            g_2 remoteConfig = (g_2) $receiver.g(k_2.a(g_2.class), null, null);
            FirebaseAuth auth = ((FirebaseAuth) $receiver.g(k_2.a(FirebaseAuth.class), null, null));
            c_2 database = ((c_2) $receiver.g(k_2.a(c_2.class), null, null));
            b_2 tinyDb = ((b_2) $receiver.g(k_2.a(b_2.class), null, null));
            return new AdSettingsViewModel(remoteConfig, auth, database, tinyDb);
        }
    }


    static final class AdViewModelHelperDefinition extends j_2<PrivacyPolicyViewModel>
            implements p<j.b.c.m.a, j.b.c.j.a, PrivacyPolicyViewModel> {
        public static final AdViewModelHelperDefinition INSTANCE = new AdViewModelHelperDefinition();

        AdViewModelHelperDefinition() {
            super(2);
        }

        @Override
        public final PrivacyPolicyViewModel e(j.b.c.m.a $receiver, j.b.c.j.a it) {
            i_2.c($receiver, "$receiver");
            i_2.c(it, "it");
            // Both view-model definitions ask the container for AdSettingsViewModel instead of
            // constructing one, so they get whatever its Single registration provides.
            AdSettingsViewModel adSettingsViewModel = ((AdSettingsViewModel) $receiver.g(k_2.a(AdSettingsViewModel.class), null, null));
            return new PrivacyPolicyViewModel(adSettingsViewModel);
        }
    }


    static final class AdPresenterDefinition extends j_2<StatusViewModel>
            implements p<j.b.c.m.a, j.b.c.j.a, StatusViewModel> {
        public static final AdPresenterDefinition INSTANCE = new AdPresenterDefinition();

        AdPresenterDefinition() {
            super(2);
        }

        @Override
        public final StatusViewModel e(j.b.c.m.a $receiver, j.b.c.j.a it) {
            i_2.c($receiver, "$receiver");
            i_2.c(it, "it");
            AdSettingsViewModel adSettingsViewModel = ((AdSettingsViewModel) $receiver.g(k_2.a(AdSettingsViewModel.class), null, null));
            return new StatusViewModel(adSettingsViewModel);
        }
    }

    static final class AppModuleConfig extends j_2 implements l_2 {
        public static final AppModuleConfig INSTANCE = new AppModuleConfig();

        AppModuleConfig() {
            super(1);
        }

        /**
         * Registers seven definitions on the root scope. The two Firebase services, remote config,
         * tinyDB and AdSettingsViewModel use kind Single. The two view models use kind Factory.
         */
        public final void registerDefinitions(j.b.c.i.a $receiver) {
            i_2.c($receiver, "$receiver");
            j.b.c.m.c_2 rootScope = $receiver.b();
            j.b.c.e.a definitionBean = new j.b.c.e.a<>(rootScope,
                    k_2.a(c_2.class), null, FirebaseDatabaseDefinition.INSTANCE, e_2.Single,
                    h_2.d(), $receiver.d(false, false), null, null, 384, null);
            j.b.c.m.c_2.g(rootScope, definitionBean, false, 2, null);
            j.b.c.m.c_2 rootScope2 = $receiver.b();
            j.b.c.e.a definitionBean2 = new j.b.c.e.a<>(rootScope2,
                    k_2.a(FirebaseAuth.class), null, FirebaseAuthDefinition.INSTANCE, e_2.Single,
                    h_2.d(), $receiver.d(false, false), null, null, 384, null);
            j.b.c.m.c_2.g(rootScope2, definitionBean2, false, 2, null);
            j.b.c.m.c_2 rootScope3 = $receiver.b();
            j.b.c.e.a definitionBean3 = new j.b.c.e.a<>(rootScope3,
                    k_2.a(g_2.class), null, RemoteConfigDefinition.INSTANCE, e_2.Single,
                    h_2.d(), $receiver.d(false, false), null, null, 384, null);
            j.b.c.m.c_2.g(rootScope3, definitionBean3, false, 2, null);
            j.b.c.m.c_2 rootScope4 = $receiver.b();
            j.b.c.e.a definitionBean4 = new j.b.c.e.a<>(rootScope4,
                    k_2.a(b_2.class), null, TinyDbDefinition.INSTANCE, e_2.Single,
                    h_2.d(), $receiver.d(false, false), null, null, 384, null);
            j.b.c.m.c_2.g(rootScope4, definitionBean4, false, 2, null);
            j.b.c.m.c_2 rootScope5 = $receiver.b();
            j.b.c.e.a definitionBean5 = new j.b.c.e.a<>(rootScope5,
                    k_2.a(AdSettingsViewModel.class), null, AdSettingsViewModelDefinition.INSTANCE, e_2.Single,
                    h_2.d(), $receiver.d(false, false), null, null, 384, null);
            j.b.c.m.c_2.g(rootScope5, definitionBean5, false, 2, null);
            j.b.c.m.c_2 rootScope6 = $receiver.b();
            // Unlike the five definitions before it, this one uses kind Factory and a different
            // options call, and it is passed to j.b.b.a.d.a.a after registration. The
            // StatusViewModel definition follows the same pattern, so a new view model should copy
            // it.
            j.b.c.e.a definitionBean6 = new j.b.c.e.a<>(rootScope6,
                    k_2.a(PrivacyPolicyViewModel.class), null, AdViewModelHelperDefinition.INSTANCE, e_2.Factory,
                    h_2.d(), j.b.c.i.a.e($receiver, false, false, 2, null), null, null, 384, null);
            j.b.c.m.c_2.g(rootScope6, definitionBean6, false, 2, null);
            j.b.b.a.d.a.a(definitionBean6);
            j.b.c.m.c_2 rootScope7 = $receiver.b();
            j.b.c.e.a definitionBean7 = new j.b.c.e.a<>(rootScope7,
                    k_2.a(StatusViewModel.class), null, AdPresenterDefinition.INSTANCE, e_2.Factory,
                    h_2.d(), j.b.c.i.a.e($receiver, false, false, 2, null), null, null, 384, null);
            j.b.c.m.c_2.g(rootScope7, definitionBean7, false, 2, null);
            j.b.b.a.d.a.a(definitionBean7);
        }

        @Override
        public Object g(Object module) {
            this.registerDefinitions((j.b.c.i.a) module);
            return u.a;
        }
    }
}
