package com.norroria.flycommons

/**
 * The base object that BaseModule registers in the DI container and BaseComponent hands out.
 */
class BaseClass
