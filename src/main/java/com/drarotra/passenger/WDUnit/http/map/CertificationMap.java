/*
 * Returns each certification response unchanged after reading its data code, so it can serve as an
 * RxJava mapping step.
 */
package com.drarotra.passenger.WDUnit.http.map;

import com.drarotra.passenger.WDUnit.http.dto.CertificationDTO;

import rx.functions.Func1;

public class CertificationMap implements Func1<CertificationDTO, CertificationDTO> {
    @Override
    public CertificationDTO call(CertificationDTO certificationDTO) {
        certificationDTO.getData().getCode();

        return certificationDTO;
    }
}
