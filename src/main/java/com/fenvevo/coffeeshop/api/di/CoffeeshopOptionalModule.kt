package com.fenvevo.coffeeshop.api.di

import com.fenvevo.coffeeshop.api.CoffeeshopApi

/**
 * Optional DI module for Coffeeshop.
 * This module contains the [CoffeeshopApi].
 */
public interface CoffeeshopOptionalModule {
    public fun provideCoffeeshopApi(): CoffeeshopApi
}
