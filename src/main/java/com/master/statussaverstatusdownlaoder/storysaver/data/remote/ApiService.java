/*
 * Service interface with no endpoint methods, built via RetrofitClient.createService.
 */
package com.master.statussaverstatusdownlaoder.storysaver.data.remote;

public interface ApiService {
}
