/*
 * Returns each code response exactly as received, with no status check, so callers also receive
 * failed responses.
 */
package com.drarotra.passenger.WDUnit.http.map;

import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;

import rx.functions.Func1;

public class PrepaidMap implements Func1<CodeDTO, CodeDTO> {
    @Override
    public CodeDTO call(CodeDTO dto) {
        // 不检查状态，直接返回结果
        return dto;
    }
}
