package com.branoro.serviceno.util

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * One background thread for the service-number database, so its writes run in order.
 */
object SNSchedulers {
    private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    @JvmStatic
    fun scheduler(): Scheduler = scheduler
}
