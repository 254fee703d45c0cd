package com.pelvolio.opensdk.api.init.model;

import com.pelvolio.report.api.carinfo.model.CarInfoData;

/**
 * 激活(/v2/app/active, /v2/app/init)的应答: 与车机信息应答同样带 carInfo 与 carConfig
 */
public class KaolaActivateData extends CarInfoData {
}
