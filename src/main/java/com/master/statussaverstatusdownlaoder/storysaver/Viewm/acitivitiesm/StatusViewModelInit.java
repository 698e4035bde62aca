package com.master.statussaverstatusdownlaoder.storysaver.Viewm.acitivitiesm;

import android.content.ComponentCallbacks;

import com.master.statussaverstatusdownlaoder.storysaver.viewmodel.StatusViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Lazily resolves the StatusViewModel for the given component.
public final class StatusViewModelInit
        extends Lambda
        implements Function0
{
    final ComponentCallbacks owner;
    final j.b.c.k.a qualifier;
    final Function0 parameters;


    public StatusViewModelInit(ComponentCallbacks owner, j.b.c.k.a qualifier, Function0 parameters) {
        // Zero is the function's arity, so invoke takes no arguments.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks owner = this.owner;
        j.b.c.k.a qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // The owner, qualifier and parameters are passed through unchanged. Main passes null for
        // both qualifier and parameters.
        return j.b.a.a.a.a.a(owner)
                .e()
                .j()
                .g(Reflection.getOrCreateKotlinClass(StatusViewModel.class), qualifier, parameters);
    }
}
