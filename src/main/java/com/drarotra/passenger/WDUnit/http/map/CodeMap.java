/*
 * Lets a code response through only when its status equals 1; any other status becomes an
 * HttpRequestInfoException carrying the response's info text.
 */
package com.drarotra.passenger.WDUnit.http.map;

import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;
import com.brirevel.retrofit.exception.HttpRequestInfoException;

import rx.functions.Func1;

public class CodeMap implements Func1<CodeDTO, CodeDTO> {
    @Override
    public CodeDTO call(CodeDTO codeDTO) {
        if (codeDTO.getStatus() == 1) {
            return codeDTO;
        }

        throw new HttpRequestInfoException(codeDTO.getInfo());
    }
}
