/*
 * Supplies the StatusViewModel for Main's lazy field. It asks Koin's root scope for that class,
 * using the stored qualifier and parameters.
 */
package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm;

import android.content.ComponentCallbacks;

import com.master.statussaverstatusdownlaoder.storysaver.viewmodel.StatusViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

// Lazily resolves the StatusViewModel for the given component.
public final class StatusViewModelInit
        extends Lambda
        implements Function0
{
    final ComponentCallbacks owner;
    final Qualifier qualifier;
    final Function0 parameters;


    /**
     * super(0) gives the lambda zero arity, matching Function0. Main passes a null qualifier and
     * null parameters, so the unqualified binding is used.
     */
    public StatusViewModelInit(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks owner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // Each invoke asks the root scope again; the Lazy in Main keeps the first result.
        return ComponentCallbackExtKt.getKoin(owner)
                .get_scopeRegistry()
                .getRootScope()
                .get(Reflection.getOrCreateKotlinClass(StatusViewModel.class), qualifier, parameters);
    }
}
